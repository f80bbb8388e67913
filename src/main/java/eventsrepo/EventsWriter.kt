package eventsrepo

import c9.ReminderRepository
import database.EventsDbApi
import e8.Event

class EventsWriter(val eventsDbApi: EventsDbApi) : ReminderRepository {
    override suspend fun saveEvent(event: Event) = eventsDbApi.saveReminder(
        model.Event(event.title, event.phoneNumber, event.description, event.contactName, event.date)
    )
}
