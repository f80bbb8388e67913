/*
 * Converts an app Event to the model Event and stores it through EventsDbApi, putting the title in
 * the model's id slot.
 */
package eventsrepo

import repository.ReminderRepository
import database.EventsDbApi
import app.event.Event

class EventsWriter(val eventsDbApi: EventsDbApi) : ReminderRepository {
    override suspend fun saveEvent(event: Event) = eventsDbApi.saveReminder(
        model.Event(event.title, event.phoneNumber, event.description, event.contactName, event.date)
    )
}
