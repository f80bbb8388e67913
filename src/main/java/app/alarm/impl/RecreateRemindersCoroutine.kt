/*
 * Sets the alarms again after boot. It loads reminders from the boot receiver's database API for
 * the current date, wraps each one as ReminderData and schedules it. It then finishes the
 * broadcast's PendingResult and cancels the given scope.
 */
package app.alarm.impl

import android.content.BroadcastReceiver
import app.reminder.api.ReminderData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import ru.calredex.feature_alarm_impl.BootCompleteReceiver
import java.util.Date

class RecreateRemindersCoroutine(private val receiver: BootCompleteReceiver, private val pendingResult: BroadcastReceiver.PendingResult) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val reminders = receiver.remindersDbApi.getReminders(Date()).map { ReminderData(it.id, it.description, it.phoneNumber, it.dateTimeEvent, it.contactName) }
        reminders.forEach {
            receiver.alarmApi.schedule(alarmReminder = it)

        }
        // Finishing must come after all scheduling, since the system may end the process once the
        // broadcast is finished.
        pendingResult.finish()
        scope.cancel()
    }

}
