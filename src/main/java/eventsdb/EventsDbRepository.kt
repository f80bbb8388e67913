/*
 * Serves EventsRepository from EventsDbApi: getEvents reads the old store's reminders, and the
 * other two calls pass straight through.
 */
package eventsdb

import database.EventsDbApi
import repository.EventsRepository
import java.util.Date

class EventsDbRepository(private val eventsDbApi: EventsDbApi) : EventsRepository {
    override suspend fun getEvents() = eventsDbApi.getOldReminders()

    override fun getRemindersBetweenDates(start: Date, end: Date) = eventsDbApi.getRemindersBetweenDates(start, end)

    override fun getYears() = eventsDbApi.getYears()
}
