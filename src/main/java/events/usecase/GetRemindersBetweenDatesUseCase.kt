/*
 * Asks the repository for the reminders between two dates and returns a flow in which each emitted
 * list is sorted by date.
 */
package events.usecase

import model.Event
import repository.EventsRepository
import factory.ErrorHandler
import java.util.Date
import kotlinx.coroutines.flow.Flow
import domain.ReminderScheduler

class GetRemindersBetweenDatesUseCase(
    private val eventsRepository: EventsRepository,
    errorHandler: ErrorHandler
) : ReminderScheduler<Flow<List<Event>>, GetRemindersBetweenDatesUseCase.DateRangeParams>(
    errorHandler
) {

    override suspend fun run(
        params: DateRangeParams
    ): Flow<List<Event>> {
        val source = eventsRepository
            .getRemindersBetweenDates(
                params.startDate,
                params.endDate
            )
        // The repository flow is wrapped, not collected here, so sorting happens on every emission
        // once the caller collects.
        return SortedEventsFlow(source)
    }

    class DateRangeParams(
        val startDate: Date,
        val endDate: Date
    )
}
