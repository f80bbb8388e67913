/*
 * Plain Reminder that holds the given values as they are. The id is kept in a private field and
 * returned by id(), because the interface declares id as a function.
 */
package app.reminder.api

import java.util.Date

class ReminderData(
    id: String,
    description: String,
    phoneNumber: String,
    dateTimeEvent: Date,
    contactName: String,

) :
    Reminder {

    private val reminderId: String = id

    override val contactName: String = contactName

    override val description: String = description

    override val phoneNumber: String = phoneNumber

    override val dateTimeEvent: Date = dateTimeEvent

    override fun id(): String {
        return reminderId
    }
}
