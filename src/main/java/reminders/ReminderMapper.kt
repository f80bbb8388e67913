/*
 * Turns a model Event into the Room entity through EventToReminderMapper.
 */
package reminders

import events.mapping.EventToReminderMapper
import model.Event

class ReminderMapper {
    fun toEntity(event: Event) = EventToReminderMapper.toReminderEntity(event)
}
