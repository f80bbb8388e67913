/*
 * Implements GoogleCalendarRepository by delegation. The state flow comes from the permission
 * manager, where it turns true only after a successful account probe. Refresh, validate, fetch and
 * remove calls pass their arguments unchanged to CalendarDataSource.
 */
package calendar.account

import app.events.reminders.GoogleCalendarRepository
import calendar.data.CalendarDataSource
import core.CalendarEvent
import java.util.Date

class PermissionRepository(private val permissionManager: AccountPermissionManager,
                           private val dataSource: CalendarDataSource)
    : GoogleCalendarRepository {

    /**
     * Returns the manager's own MutableStateFlow, so any value written through it is seen by the
     * manager too.
     */
    override fun getState() =
        permissionManager.accountState

    override suspend fun refresh(accountName: String, n: CalendarEvent) {
        dataSource.refresh(accountName, n)
    }

    override suspend fun validate(accountName: String, n: CalendarEvent) {
        dataSource.validate(accountName, n)
    }

    override suspend fun fetchEvents(accountName: String, startTime: Date, endTime: Date) {
        dataSource.fetchEvents(accountName, startTime, endTime)
    }

    override suspend fun removeEvent(accountName: String, eventId: String) {
        dataSource.removeEvent(accountName, eventId)
    }

}
