/*
 * Use case that passes an Int straight to the repository's deleteReschedules and returns nothing;
 * the error handler only goes to the ReminderScheduler base.
 */
package reschedule.domain

import factory.ErrorHandler
import reschedule.repository.RescheduleRepository
import domain.ReminderScheduler

class DeleteReschedulesFromDb(private val rescheduleRepository: RescheduleRepository, errorHandler: ErrorHandler) :
    ReminderScheduler<Unit, Int>(errorHandler) {

    override suspend fun run(params: Int) {
        return rescheduleRepository.deleteReschedules(params)
    }

}
