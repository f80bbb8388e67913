package c9

import e8.Event

interface EventRepository {
    suspend fun getEvent(id: String): Event?
}
