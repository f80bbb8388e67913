/*
 * Use case that saves one Reschedule by passing it to the repository's addReschedule; the error
 * handler only goes to the ReminderScheduler base class.
 */
package reschedule.domain

import factory.ErrorHandler
import reschedule.model.Reschedule
import reschedule.repository.RescheduleRepository
import domain.ReminderScheduler

class AddRescheduleToDb(private val rescheduleRepository: RescheduleRepository, errorHandler: ErrorHandler) :
    ReminderScheduler<Unit, Reschedule>(errorHandler) {

    override suspend fun run(params: Reschedule) {
        return rescheduleRepository.addReschedule(params)
    }

}
