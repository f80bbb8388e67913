/*
 * Sits between the repository flow and the next collector. Whenever an emitted list is empty, it
 * writes five default reschedules to the repository, then passes the list on as it was received.
 */
package reschedule.domain

import kotlinx.coroutines.flow.FlowCollector
import reschedule.model.Reschedule
import reschedule.model.RescheduleUnit

class DefaultRescheduleCollector(
    private val collector: FlowCollector<List<Reschedule>>,
    private val useCase: GetReschedulesFromDb
) : FlowCollector<List<Reschedule>> by object : FlowCollector<List<Reschedule>> {

    override suspend fun emit(value: List<Reschedule>) {
        // Stores the default reschedule options when none are saved yet
        if (value.isEmpty()) {
            val list = arrayListOf(
                Reschedule(0, 1, RescheduleUnit.MINUTES),
                Reschedule(0, 5, RescheduleUnit.MINUTES),
                Reschedule(0, 15, RescheduleUnit.MINUTES),
                Reschedule(0, 1, RescheduleUnit.HOURS),
                Reschedule(0, 1, RescheduleUnit.DAYS),
            )
            // Writes through the repository exposed by the GetReschedulesFromDb object, and this
            // suspends before anything is forwarded.
            useCase.rescheduleRepository.addReschedules(list)
        }
        // The received list is forwarded, not the seeded one, so an empty emission still reaches
        // the next collector as empty.
        collector.emit(value)
    }

}
