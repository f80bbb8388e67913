/*
 * Outermost flow of the reschedule read: it wraps the given collector in a SortingCollector before
 * collecting the mapper, so lists are seeded first and sorted second.
 */
package reschedule.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reschedule.model.Reschedule

class SortedRescheduleFlow(
    private val flow: RescheduleFlowMapper
) : Flow<List<Reschedule>> {

    override suspend fun collect(collector: FlowCollector<List<Reschedule>>) {
        flow.collect(
            SortingCollector(
                collector
            )
        )
    }

}
