/*
 * Calendar operations keyed by account name: write, check, fetch a time range and delete events.
 * All of them suspend, so callers run them in coroutines.
 */
package calendar.data

import core.CalendarEvent
import java.util.Date

interface CalendarDataSource {
    suspend fun refresh(accountName: String, n: CalendarEvent)

    suspend fun validate(accountName: String, n: CalendarEvent)

    suspend fun fetchEvents(accountName: String, startTime: Date, endTime: Date)

    suspend fun removeEvent(accountName: String, eventId: String)
}
