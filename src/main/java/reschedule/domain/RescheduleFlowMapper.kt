/*
 * Flow that, when collected, collects the upstream repository flow through a
 * DefaultRescheduleCollector. Every list therefore passes the empty-list seeding step before it
 * reaches the given collector.
 */
package reschedule.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reschedule.model.Reschedule

class RescheduleFlowMapper(
    private val upstream: Flow<List<Reschedule>>,
    private val useCase: GetReschedulesFromDb
) : Flow<List<Reschedule>> {

    override suspend fun collect(collector: FlowCollector<List<Reschedule>>) {
        // A new DefaultRescheduleCollector is built for each collection, so every collector of
        // this flow gets its own seeding step.
        upstream.collect(
            DefaultRescheduleCollector(
                collector,
                useCase
            )
        )
    }

}
