/*
 * Keeps one account's calendar in step with its events and reports whether that calendar can be
 * reached.
 */
package app.events.reminders

import core.CalendarEvent
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

interface GoogleCalendarRepository {
    /** Whether the account's calendar was last found reachable. */
    fun getState(): StateFlow<Boolean>

    suspend fun refresh(accountName: String, n: CalendarEvent)

    suspend fun validate(accountName: String, n: CalendarEvent)

    suspend fun fetchEvents(accountName: String, startTime: Date, endTime: Date)

    suspend fun removeEvent(accountName: String, eventId: String)
}
