/*
 * Writes one app Event to storage as a reminder.
 */
package repository

import app.event.Event

interface ReminderRepository {
    /** Stores the event under its title as id, or under a new id when the title is empty. */
    suspend fun saveEvent(event: Event)
}
