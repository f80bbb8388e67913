/*
 * Contract for setting an alarm for a Reminder and cancelling one for a ReminderModel.
 */
package app.reminder.api

import domain.ReminderModel

interface AlarmScheduler {

    fun schedule(alarmReminder: Reminder)

    fun cancel(reminder: ReminderModel)

}
