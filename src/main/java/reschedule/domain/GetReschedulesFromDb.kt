/*
 * Use case that returns the stored reschedules as a flow. Each emitted list is first seeded with
 * defaults if it is empty, then sorted by unit and amount.
 */
package reschedule.domain

import factory.ErrorHandler
import kotlinx.coroutines.flow.Flow
import reschedule.model.Reschedule
import reschedule.repository.RescheduleRepository
import domain.ReminderScheduler

class GetReschedulesFromDb(val rescheduleRepository: RescheduleRepository, errorHandler: ErrorHandler) :
    ReminderScheduler<Flow<List<Reschedule>>, ReminderScheduler.UseCaseParams>(errorHandler) {

    override suspend fun run(params: UseCaseParams): Flow<List<Reschedule>> {
        // Nothing is read until the result is collected. The repository property is public because
        // the seeding collector reaches it through this object.
        return SortedRescheduleFlow(RescheduleFlowMapper(rescheduleRepository.getReschedules(), this))
    }

}
