package events.mapping

import model.Event
import ru.calredex.core_db_impl.db.room.entities.ReminderEntity

/**
 * Copies the fields Event shares with ReminderEntity; phoneNumberSearch is not carried over.
 */
object ReminderToEventMapper {
    fun toEvent(from: ReminderEntity): Event {
        return Event(
            id = from.id,
            phoneNumber = from.phoneNumber,
            description = from.description,
            contactName = from.contactName,
            dateTimeEvent = from.dateTimeEvent
        )
    }
}
