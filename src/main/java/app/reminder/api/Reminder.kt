/*
 * Read-only reminder data: contact, description, number, event time, and an id returned by a
 * function.
 */
package app.reminder.api

import java.util.Date

interface Reminder {

    val contactName: String
    val description: String
    val phoneNumber: String
    val dateTimeEvent: Date

    fun id(): String

}
