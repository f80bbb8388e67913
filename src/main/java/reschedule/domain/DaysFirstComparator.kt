/*
 * Adds one level to the unit order from HoursFirstComparator: when that chain reports a tie, a
 * DAYS item sorts ahead of an item of another unit.
 */
package reschedule.domain

import reschedule.model.Reschedule
import reschedule.model.RescheduleUnit

class DaysFirstComparator(private val comparator: HoursFirstComparator) :
    Comparator<Reschedule> by object : Comparator<Reschedule> {

    override fun compare(first: Reschedule, second: Reschedule): Int {
        val compare = comparator.compare(first, second)
        return if (compare == 0)
            // Because false sorts before true, swapping the arguments means a DAYS item in first
            // position gives compareValues(false, true), which is negative.
            compareValues(second.unit == RescheduleUnit.DAYS, first.unit == RescheduleUnit.DAYS)
        else compare
    }

}
