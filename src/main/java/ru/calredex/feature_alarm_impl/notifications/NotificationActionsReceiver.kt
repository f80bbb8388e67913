/*
 * Handles taps on alarm notification actions. It injects the intent provider and parses the
 * notification arguments from the intent extras. For the call action only, it dismisses system
 * dialogs and opens the dialer with the stored phone number. Then, whatever the action was, it
 * cancels the notification and starts a service chosen by the arguments' alarmed flag. The cancel
 * and the service start also run for actions that the when block does not match.
 */
package ru.calredex.feature_alarm_impl.notifications

import app.di.component.FeatureComponent
import alarmdi.ReceiverComponent
import app.reminder.api.IntentProvider
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cherepanovky.callbackit.R
import javax.inject.Inject
import notification.AlarmNotificationArgs
import registry.ComponentRegistry
import extensions.callIntent

class NotificationActionsReceiver : BroadcastReceiver() {


    @Inject lateinit var alarmNotificationServiceLauncher: IntentProvider

    override fun onReceive(context: Context, intent: Intent) {
        // Injection comes first because alarmNotificationServiceLauncher is read at the end of
        // this method.
        ComponentRegistry.getComponent(FeatureComponent::class.java, ReceiverComponent::class.java).inject(this)
        val fromBundle = AlarmNotificationArgs.AlarmNotificationArgsFactory.fromBundle(intent.extras)
        // Only the call action is handled here.
        when (intent.action) {
            context.getString(R.string.action_call) -> {
                // This closes system dialogs such as the expanded notification shade, so the
                // dialer activity started next is not hidden behind them.
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                val dialIntent: Intent = callIntent(fromBundle.phoneNumber)
                context.startActivity(dialIntent)
            }
        }
        // Fallback id for notifications whose arguments carry none
        val notificationId = fromBundle.notificationId ?: 3827
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        // Either intent stops a running alarm; alarmed arguments send the open-app one.
        if (fromBundle.alarmed)
            // For example, arguments with alarmed true start the open-app intent, and arguments
            // with alarmed false start the settings intent.
            context.startService(alarmNotificationServiceLauncher.getOpenAppIntent())
        else context.startService(alarmNotificationServiceLauncher.getSettingsIntent())
    }
}
