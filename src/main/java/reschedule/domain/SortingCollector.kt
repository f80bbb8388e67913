/*
 * Collector that sorts each emitted list and passes the sorted copy to the wrapped collector; the
 * incoming list is not changed.
 */
package reschedule.domain

import kotlinx.coroutines.flow.FlowCollector
import reschedule.model.Reschedule

class SortingCollector(
    private val collector: FlowCollector<List<Reschedule>>
) : FlowCollector<List<Reschedule>> by object : FlowCollector<List<Reschedule>> {

    override suspend fun emit(value: List<Reschedule>) {
        // Minutes first, then hours, then days; within a unit by ascending amount
        val minutesFirstComparator = MinutesFirstComparator()
        // The chain is rebuilt on every emit, and each link asks the comparator it wraps first,
        // deciding only that comparator's ties.
        val hourFirstComparator = HoursFirstComparator(minutesFirstComparator)
        val daysFirstComparator = DaysFirstComparator(hourFirstComparator)
        // sortedWith builds a new list. For example, [1 DAYS, 5 MINUTES, 1 HOURS, 1 MINUTES]
        // becomes [1 MINUTES, 5 MINUTES, 1 HOURS, 1 DAYS].
        val secondReschedule = daysFirstComparator.run {
            value.sortedWith(
                AmountComparator(this)
            )
        }
        collector.emit(secondReschedule)
    }

}
