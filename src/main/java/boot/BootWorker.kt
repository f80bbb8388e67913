/*
 * Re-arms alarms from the reminders API. It reads the reminders for the current moment and
 * schedules one alarm for each, copying its id, description, phone number, event time and contact
 * name. It must be called from a coroutine.
 */
package boot

import app.reminder.api.AlarmScheduler
import app.reminder.api.ReminderData
import reminders.RemindersApi
import java.util.Date

/**
 * Sets the alarms again after a reboot, which clears them.
 */
class BootWorker(val remindersApi: RemindersApi) {
    suspend fun recreateReminders(scheduler: AlarmScheduler) {
        remindersApi.getReminders(Date()).forEach {
            scheduler.schedule(ReminderData(it.id, it.description, it.phoneNumber, it.dateTimeEvent, it.contactName))
        }
    }
}
