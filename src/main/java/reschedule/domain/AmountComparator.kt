/*
 * Last link of the reschedule sort chain: it keeps the unit order from DaysFirstComparator and
 * decides only ties within one unit.
 */
package reschedule.domain

import reschedule.model.Reschedule

class AmountComparator(private val comparator: DaysFirstComparator) :
    Comparator<Reschedule> by object : Comparator<Reschedule> {

    override fun compare(first: Reschedule, second: Reschedule): Int {
        val compare = comparator.compare(first, second)
        // Ties sort by ascending amount, so 5 minutes comes before 15 minutes.
        return if (compare == 0)
            compareValues(first.amount, second.amount)
        else compare
    }

}
