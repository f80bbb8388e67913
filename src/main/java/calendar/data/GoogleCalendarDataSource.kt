/*
 * Talks to a Google calendar through the Calendar API's events resource and runs each network call
 * on the IO dispatcher. refresh and validate look an event up by its id, and refresh then updates
 * or inserts it. fetchEvents lists a time window and passes each timed or all-day event to the
 * reminders store. removeEvent deletes an event by its id.
 */
package calendar.data

import calendar.account.GoogleAccountManager
import com.google.api.client.util.DateTime
import com.google.api.services.calendar.model.Event
import com.google.api.services.calendar.model.EventDateTime
import core.CalendarEvent
import database.EventsDbApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The account's primary calendar (its id is the account name) through the Google Calendar API.
 * Fetched events are stored as reminders.
 */
class GoogleCalendarDataSource(
    private val googleAccountManager: GoogleAccountManager,
    private val reminders: EventsDbApi
) : CalendarDataSource {

    /**
     * Asks the account manager for a calendar service on every call, so each request uses the
     * account name passed in.
     */
    private fun events(accountName: String) = googleAccountManager.createCalendarService(accountName).events()

    /** Writes the event to the calendar, replacing the one with its id. */
    override suspend fun refresh(accountName: String, n: CalendarEvent) = withContext(Dispatchers.IO) {
        val event = Event().setId(n.id).setSummary(n.title).setDescription(n.description)
            .setStart(EventDateTime().setDateTime(DateTime(n.start))).setEnd(EventDateTime().setDateTime(DateTime(n.end)))
        // A get that returns picks update; a get that throws, for any reason, picks insert.
        val exists = runCatching { events(accountName).get(accountName, n.id).execute() }.isSuccess
        if (exists) events(accountName).update(accountName, n.id, event).execute() else events(accountName).insert(accountName, event).execute()
        // Returns Unit so the block's type matches the interface's Unit result rather than the
        // Event the API returns.
        Unit
    }

    /** Throws when the calendar no longer holds the event. */
    override suspend fun validate(accountName: String, n: CalendarEvent) = withContext(Dispatchers.IO) {
        events(accountName).get(accountName, n.id).execute()
        Unit
    }

    override suspend fun fetchEvents(accountName: String, startTime: Date, endTime: Date) {
        val items = withContext(Dispatchers.IO) {
            events(accountName).list(accountName).setTimeMin(DateTime(startTime)).setTimeMax(DateTime(endTime))
                .execute().items.orEmpty()
        }
        // Saving runs in the caller's context, outside the IO block, after the whole list has been
        // fetched.
        items.forEach { event ->
            val start = event.start?.dateTime?.value ?: event.start?.date?.value ?: return@forEach
            reminders.saveReminder(
                model.Event(event.id, "", event.description.orEmpty(), event.summary.orEmpty(), Date(start))
            )
        }
    }

    override suspend fun removeEvent(accountName: String, eventId: String) = withContext(Dispatchers.IO) {
        events(accountName).delete(accountName, eventId).execute()
        Unit
    }
}
