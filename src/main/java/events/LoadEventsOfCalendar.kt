/*
 * Reads the saved account name and, when there is one, asks the calendar repository for that
 * account's events in the given millisecond range.
 */
package events

import app.events.reminders.GoogleCalendarRepository
import repository.GoogleAccountRepository
import java.util.Date

/**
 * Stores the chosen account's calendar events between two times as reminders.
 */
class LoadEventsOfCalendar(
    private val calendar: GoogleCalendarRepository,
    private val accounts: GoogleAccountRepository
) {
    class Params(val start: Long, val end: Long)

    suspend operator fun invoke(params: Params) {
        val account = accounts.getAccountName() ?: return
        calendar.fetchEvents(account, Date(params.start), Date(params.end))
    }
}
