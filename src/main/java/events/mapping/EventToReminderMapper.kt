/*
 * Builds a ReminderEntity from an Event, copying its fields and adding a search copy of the phone
 * number with everything but letters and digits removed.
 */
package events.mapping

import model.Event
import java.util.UUID
import ru.calredex.core_db_impl.db.room.entities.ReminderEntity

object EventToReminderMapper {
    fun toReminderEntity(from: Event): ReminderEntity {
        return ReminderEntity(
            id = from.id.ifEmpty {
                UUID.randomUUID().toString().replace("-", "")
            },
            phoneNumber = from.phoneNumber,
            // phone number reduced to its letters and digits
            phoneNumberSearch = from.phoneNumber.replace("[^A-Za-z0-9]".toRegex(), ""),
            description = from.description,
            contactName = from.contactName,
            dateTimeEvent = from.dateTimeEvent,
        )
    }
}
