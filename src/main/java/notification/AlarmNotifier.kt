/*
 * Turns reminder data from AlarmNotificationArgs into a posted notification.
 * AlarmNotificationBuilder is filled first: its set*Action methods build intents and
 * PendingIntents and record requestCode, and setText stores the body. AlarmNotifier then reads
 * that state to pick the icon, the channel and the action buttons, and posts under requestCode.
 * The set*Action calls must therefore come before showNotification, or the notification id stays
 * 0.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.cherepanovky.callbackit.R
import ru.calredex.feature_alarm_impl.notifications.NotificationActionsReceiver

class AlarmNotifier(
    val context: Context,
    val config: AlarmNotificationBuilder
) {

    fun showNotification() {
        val notification = buildNotification()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // requestCode comes from the reminder id or number hash, so a later notification for the
        // same reminder replaces the earlier one.
        notificationManager.notify(config.requestCode, notification)
    }

    fun buildNotification(): Notification {
        // reminderId is only set by createIntent, so without any set*Action call it is null and
        // the alarm-add icon is used.
        val icon = if (config.reminderId == null) R.drawable.ic_alarm_add else R.drawable.ic_ring_volume

        // Alarmed notifications go to the silent channel that AlarmChannelManager creates under
        // the same resource id.
        val channelId = context.getString(
            if (config.alarmed) R.string.mute_channel_id else R.string.channel_id
        )

        val builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(icon)
            setAutoCancel(true)

            // Skipped only when setText was never called; setText always stores a string, which
            // can be empty.
            config.text?.let {
                setContentText(it)
                setStyle(NotificationCompat.BigTextStyle().bigText(it))
            }

            // Buttons appear in the order call, reschedule, stop, and only for the intents that
            // were set.
            config.callIntent?.let {
                val title = context.getString(R.string.btn_notification_call)
                addAction(NotificationCompat.Action(R.drawable.ic_call, title, it))
            }
            config.rescheduleIntent?.let {
                val title = context.getString(R.string.btn_notification_reschedule)
                addAction(NotificationCompat.Action(R.drawable.ic_snooze_black_24dp, title, it))
            }
            config.stopIntent?.let {
                val title = context.getString(R.string.stop_foreground)
                addAction(NotificationCompat.Action(R.drawable.ic_snooze_black_24dp, title, it))
            }
            config.contentIntent?.let {
                setContentIntent(it)
            }
        }

        return builder.build()
    }

    class AlarmNotificationBuilder(val context: Context) {
        var callIntent: PendingIntent? = null
        var rescheduleIntent: PendingIntent? = null
        var contentIntent: PendingIntent? = null
        var stopIntent: PendingIntent? = null
        var text: String? = null
        var reminderId: String? = null
        var alarmed: Boolean = false
        var requestCode: Int = 0

        fun setCallAction(notificationCommand: AlarmNotificationArgs) {
            notificationCommand.reminderId?.let {
                val action = context.getString(R.string.action_call)
                val intent = createIntent(notificationCommand, action, false)
                callIntent = createPendingIntent(intent, 1)
            }
        }

        fun setOpenAction(notificationCommand: AlarmNotificationArgs) {
            val action = context.getString(R.string.action_open_reminder)
            val intent = createIntent(notificationCommand, action, true)
            contentIntent = createPendingIntent(intent, 0)
        }

        fun setRescheduleAction(notificationCommand: AlarmNotificationArgs) {
            notificationCommand.reminderId?.let {
                val action = context.getString(R.string.action_reschedule)
                val intent = createIntent(notificationCommand, action, true)
                rescheduleIntent = createPendingIntent(intent, 2)
            }
        }

        /**
         * Side effects: stores the reminder id and, when a reminder id or number exists, sets
         * requestCode. So createIntent must run before createPendingIntent. requestCode is the fallback
         * notification id when both are null.
         */
        fun createIntent(notificationCommand: AlarmNotificationArgs, action: String, shouldNavigate: Boolean) : Intent {
            // Precedence for the id is reminderId, then phoneNumber, then 3827. For example,
            // reminderId "abc" gives hashCode 96354, which becomes requestCode.
            val reminderId = notificationCommand.reminderId.also { this.reminderId = it }
            val number = notificationCommand.phoneNumber
            val alarmed = notificationCommand.alarmed

            val notificationId = when {
                reminderId != null -> reminderId.hashCode().also { requestCode = it }
                number != null -> number.hashCode().also { requestCode = it }
                else -> AlarmNotificationArgs.NOTIFICATION_ID_VALUE.also { requestCode = it }
            }

            // apply binds only to the else branch. The broadcast intent to
            // NotificationActionsReceiver gets FLAG_ACTIVITY_NEW_TASK and its action there, while
            // the navigating intent is implicit and carries its action from the constructor.
            val intent = if (shouldNavigate) Intent(action) else Intent(context, NotificationActionsReceiver::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.action = action
            }

            val name = notificationCommand.contactName
            val desc = notificationCommand.description

            val bundle = Bundle().apply {
                putString(AlarmNotificationArgs.PHONE_NUMBER, number)
                putString(AlarmNotificationArgs.REMINDER_ID, reminderId)
                putInt(AlarmNotificationArgs.NOTIFICATION_ID_KEY, notificationId)
                putString(AlarmNotificationArgs.CONTACT_NAME_KEY, name)
                putString(AlarmNotificationArgs.DESCRIPTION_KEY, desc)
                putBoolean(AlarmNotificationArgs.ALARMED_KEY, alarmed)
            }

            intent.putExtras(bundle)

            return intent
        }

        /**
         * Type 1 makes a broadcast and type 2 an activity, each offset by its type; any other type
         * makes an activity at requestCode itself. With requestCode 96354 this gives open 96354,
         * call 96355 and reschedule 96356, so each PendingIntent has its own request code. Int
         * addition wraps, so Int.MAX_VALUE + 1 becomes Int.MIN_VALUE.
         */
        fun createPendingIntent(intent: Intent, type: Int) : PendingIntent {

            when (type) {
                1 -> {
                    return PendingIntent.getBroadcast(
                        /* context = */ context,
                        /* requestCode = */ requestCode + type,
                        /* intent = */ intent,
                        /* flags = */ if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            // From API 31 a PendingIntent must declare its mutability, so
                            // FLAG_IMMUTABLE is added only there. FLAG_UPDATE_CURRENT replaces the
                            // extras of a matching existing PendingIntent.
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                }
                2 -> {
                    return PendingIntent.getActivity(
                        /* context = */ context,
                        /* requestCode = */ requestCode + type,
                        /* intent = */ intent,
                        /* flags = */ if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                }

                else -> {
                    return PendingIntent.getActivity(
                        /* context = */ context,
                        /* requestCode = */ requestCode,
                        /* intent = */ intent,
                        /* flags = */ if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                }
            }
        }

        /**
         * Joins name and description, for example "Ann" and "call back" give "Ann, call back". A
         * null name with description "x" gives ", x", and both null give an empty string.
         */
        fun setText(notificationCommand: AlarmNotificationArgs) {
            val name = notificationCommand.contactName
            val desc = notificationCommand.description
            StringBuilder().apply {
                append(name.orEmpty())
                if (!desc.isNullOrEmpty())
                    append(", ").append(desc)
            }.toString().also {
                text = it
            }
        }
    }
}
