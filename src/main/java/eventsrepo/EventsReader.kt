package eventsrepo

import c9.EventRepository
import database.EventsDbApi
import e8.Event

class EventsReader(val eventsDbApi: EventsDbApi) : EventRepository {
    override suspend fun getEvent(id: String) = eventsDbApi.getReminder(id)?.let {
        Event(it.id, it.description, it.phoneNumber, it.dateTimeEvent, it.contactName)
    }
}
