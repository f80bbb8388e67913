/*
 * Adapts a stored Event to the Reminder interface: the secondary constructor copies the event's
 * id, contact, description, number and time into the fields the scheduler reads.
 */
package domain

import app.reminder.api.Reminder
import model.Event
import java.util.Date

/**
 * A stored reminder as the alarm scheduler sees it.
 */
class ReminderModel(
    private val id: String,
    override val contactName: String,
    override val description: String,
    override val phoneNumber: String,
    override val dateTimeEvent: Date
) : Reminder {
    constructor(event: Event) : this(event.id, event.contactName, event.description, event.phoneNumber, event.dateTimeEvent)

    override fun id() = id
}
