/*
 * Reads all reschedules through RescheduleDbApi and passes that same list to saveReschedules.
 * params may be null and is ignored.
 */
package events.usecase

import database.RescheduleDbApi
import factory.ErrorHandler
import domain.ReminderScheduler

class MoveReschedulesUseCase(
    private val rescheduleDbApi: RescheduleDbApi,
    errorHandler: ErrorHandler
) : ReminderScheduler<Unit, ReminderScheduler.UseCaseParams?>(errorHandler) {

    override suspend fun run(
        params: ReminderScheduler.UseCaseParams?
    ) {
        moveReschedules()
    }

    private suspend fun moveReschedules() {
        // These are sequential suspend calls, so the save starts only after getReschedules has
        // returned.
        val rescheduleEntities = rescheduleDbApi.getReschedules()
        rescheduleDbApi.saveReschedules(rescheduleEntities)
    }
}
