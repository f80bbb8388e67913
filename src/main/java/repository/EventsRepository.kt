/*
 * Reminder reads: a one-shot list from the old store, plus Flows for a date range and for the
 * stored years.
 */
package repository

import kotlinx.coroutines.flow.Flow
import model.Event
import java.util.Date

interface EventsRepository {
    /** The reminders kept in the old store. */
    suspend fun getEvents(): List<Event>

    fun getRemindersBetweenDates(start: Date, end: Date): Flow<List<Event>>

    fun getYears(): Flow<List<String>>
}
