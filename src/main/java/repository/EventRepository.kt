/*
 * Looks up one app Event by id; null means there is no such event.
 */
package repository

import app.event.Event

interface EventRepository {
    suspend fun getEvent(id: String): Event?
}
