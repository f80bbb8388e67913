/*
 * Wraps a flow of event lists and re-emits each list sorted with ByDateComparator. Sorting happens
 * inside collect, once per emission.
 */
package events.usecase

import model.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortedEventsFlow(
    private val source: Flow<List<Event>>
) : Flow<List<Event>> {

    override suspend fun collect(collector: FlowCollector<List<Event>>) {
        source.collect(SortingCollector(collector))
    }

    class SortingCollector(
        private val collector: FlowCollector<List<Event>>
    ) : FlowCollector<List<Event>> {

        override suspend fun emit(value: List<Event>) {
            // sortedWith returns a new stable-sorted list, so events with equal dates keep their
            // source order.
            collector.emit(value.sortedWith(ByDateComparator()))
        }
    }
}
