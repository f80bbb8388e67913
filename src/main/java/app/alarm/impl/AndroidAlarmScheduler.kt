/*
 * Turns a Reminder into an exact wake-up alarm. The alarm fires a broadcast to
 * NotificationReceiver that carries the reminder's contact, number, description and id as extras.
 * Times already past go to the ExpiredHandler instead of being scheduled. Cancelling builds the
 * same PendingIntent again, so schedule and cancel must keep building matching intents.
 */
package app.alarm.impl

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.reminder.api.AlarmScheduler
import app.reminder.api.Reminder
import com.cherepanovky.callbackit.R
import domain.ReminderModel
import expiration.ExpiredHandler
import notification.AlarmNotificationArgs
import ru.calredex.feature_alarm_impl.notifications.NotificationReceiver
import java.util.Date

class AndroidAlarmScheduler(
    val alarmManager: AlarmManager,
    val context: Context,
    val expiredHandler: ExpiredHandler
) : AlarmScheduler {

    override fun schedule(alarmReminder: Reminder) {
        val timeMillis = getTimeMillis(alarmReminder)
        // A time before now is never set as an alarm; only the expired handler is told, so an
        // event due five minutes ago produces no alarm.
        if (timeMillis < Date().time) {
            expiredHandler.onExpired()
            return
        }

        val pendingIntent = createPendingIntent(alarmReminder)
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; older versions
        // fall back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent)
        }
    }

    /**
     * Отмена будильника по reminder
     */
    override fun cancel(reminder: ReminderModel) {
        // This only works because createPendingIntent builds an intent with the same receiver,
        // action, data URI and request code 0, which matches the scheduled one; extras take no
        // part in that match.
        alarmManager.cancel(createPendingIntent(reminder))
    }

    private fun getTimeMillis(alarmReminder: Reminder): Long =
        alarmReminder.dateTimeEvent.time

    private fun createPendingIntent(reminder: Reminder): PendingIntent {
        // The event time in millis as the data URI makes alarms at different times distinct
        // despite the shared request code 0; two reminders at the same millisecond share one
        // PendingIntent.
        val uri = Uri.parse(reminder.dateTimeEvent.time.toString())

        val phoneNumber = reminder.phoneNumber
        val reminderId = reminder.id()
        val description = reminder.description
        val contactName = reminder.contactName


        val intent = Intent(context, NotificationReceiver::class.java).apply {
            data = uri
            action =
                context.resources.getString(R.string.intent_callback_notification_service)
            val bundle = Bundle()
            bundle.putString("phoneNumber", phoneNumber)
            bundle.putString("reminderId", reminderId)
            bundle.putInt("notification_id", AlarmNotificationArgs.NOTIFICATION_ID_VALUE)
            bundle.putString("contactName", contactName)
            bundle.putString("description", description)
            bundle.putBoolean("alarmed", false)
            putExtras(bundle)
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent; from API
        // 31 a mutability flag is required, hence FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }

}
