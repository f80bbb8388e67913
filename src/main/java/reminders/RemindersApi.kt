/*
 * A blocking read of reminders from a date onward, as model Events.
 */
package reminders

import model.Event
import java.util.Date

interface RemindersApi {
    /** The reminders at or after the date; reads on the calling thread. */
    fun getReminders(date: Date): List<Event>
}
