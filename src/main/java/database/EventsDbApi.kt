/*
 * Declares the reminders store. Single reads and writes suspend, while the date-range list and the
 * years come as Flows. getOldReminders pairs with saveReminders to move reminders out of the old
 * store, and getReminder gives null for an unknown id.
 */
package database

import kotlinx.coroutines.flow.Flow
import model.Event
import java.util.Date

/**
 * The reminders store: Room, and the old store whose reminders are moved into it.
 */
interface EventsDbApi {
    suspend fun getOldReminders(): List<Event>

    /** Stores the reminders moved from the old store, then empties the old store's reminders. */
    suspend fun saveReminders(reminders: List<Event>)

    fun getRemindersBetweenDates(start: Date, end: Date): Flow<List<Event>>

    fun getYears(): Flow<List<String>>

    suspend fun getReminder(id: String): Event?

    /** Stores a reminder, replacing the one with its id. */
    suspend fun saveReminder(reminder: Event)

    suspend fun deleteReminder(id: String)
}
