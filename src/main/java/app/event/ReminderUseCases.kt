/*
 * Holds the event screen's two use cases, one to load and one to save, both run through
 * ReminderScheduler.
 */
package app.event

import repository.EventRepository
import repository.ReminderRepository
import domain.ReminderScheduler
import factory.ErrorHandler

/** Loads the reminder with the given id. */
class LoadReminderUseCase(private val eventRepository: EventRepository, errorHandler: ErrorHandler) :
    ReminderScheduler<Event, String>(errorHandler) {
    /**
     * A missing reminder throws IllegalStateException through error() instead of returning null.
     */
    override suspend fun run(params: String) = eventRepository.getEvent(params) ?: error("No reminder $params")
}

/** Stores the edited reminder. */
class SaveReminderUseCase(private val reminderRepository: ReminderRepository, errorHandler: ErrorHandler) :
    ReminderScheduler<Unit, Event>(errorHandler) {
    /**
     * Saving goes to the ReminderRepository as it is given, with no change to the event.
     */
    override suspend fun run(params: Event) = reminderRepository.saveEvent(params)
}
