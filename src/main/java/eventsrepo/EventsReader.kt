/*
 * Looks up a stored reminder by id and converts it to an app Event, giving null when no reminder
 * has that id.
 */
package eventsrepo

import repository.EventRepository
import database.EventsDbApi
import app.event.Event

class EventsReader(val eventsDbApi: EventsDbApi) : EventRepository {
    override suspend fun getEvent(id: String) = eventsDbApi.getReminder(id)?.let {
        Event(it.id, it.description, it.phoneNumber, it.dateTimeEvent, it.contactName)
    }
}
