/*
 * Returns whatever the repository's getEvents yields, as one list rather than a flow. params is
 * never read, and errorHandler is only passed on to the ReminderScheduler base.
 */
package events.usecase

import model.Event
import repository.EventsRepository
import factory.ErrorHandler
import domain.ReminderScheduler

class GetEventsUseCase(
    private val eventsRepository: EventsRepository,
    errorHandler: ErrorHandler
) : ReminderScheduler<List<Event>, ReminderScheduler.UseCaseParams>(errorHandler) {

    override suspend fun run(
        params: ReminderScheduler.UseCaseParams
    ): List<Event> {
        return eventsRepository.getEvents()
    }
}
