/*
 * Second link of the comparator chain: when MinutesFirstComparator reports a tie, an HOURS item
 * sorts ahead of any item of another unit.
 */
package reschedule.domain

import reschedule.model.Reschedule
import reschedule.model.RescheduleUnit

class HoursFirstComparator(private val comparator: MinutesFirstComparator) :
    Comparator<Reschedule> by object : Comparator<Reschedule> {

    override fun compare(first: Reschedule, second: Reschedule): Int {
        val compare = comparator.compare(first, second)
        return if (compare == 0)
            // The arguments are swapped on purpose, so an HOURS item in first position gives
            // compareValues(false, true), a negative result.
            compareValues(second.unit == RescheduleUnit.HOURS, first.unit == RescheduleUnit.HOURS)
        else compare
    }

}
