/*
 * Decides what an alarm broadcast does, based on freshly loaded settings. It loads the preferences
 * through the app component, makes them the current settings, and stores them in its field. If an
 * alarm is already running, it forwards the broadcast extras to NotificationAlarmService, as a
 * foreground service on Android O and later. Otherwise it builds a notification with call,
 * reschedule and open actions plus text from the parsed arguments, and shows it. No inject call is
 * made here, so the field marked @Inject is set by hand.
 */
package ru.calredex.feature_alarm_impl.notifications

import app.di.component.FeatureComponent
import alarmdi.ReceiverComponent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import javax.inject.Inject
import notification.AlarmNotificationArgs
import notification.AlarmNotifier
import preferences.PreferencesApi
import ru.calredex.feature_alarm_impl.alarm.NotificationAlarmService
import registry.ComponentRegistry
import preferences.setCurrentSettings

class NotificationReceiver : BroadcastReceiver() {

    @Inject
    lateinit var preferencesApi: PreferencesApi

    override fun onReceive(context: Context, intent: Intent) {
        // Only the app component is taken from the registry; nothing is injected into this
        // receiver.
        val appComponent = ComponentRegistry.getComponent(FeatureComponent::class.java, ReceiverComponent::class.java).appComponent()

        val preferencesApi: PreferencesApi = appComponent.settingsHolder.settingsSource.load()

        setCurrentSettings(preferencesApi)
        // The field is assigned the loaded instance here, instead of being filled by the injector.
        this.preferencesApi = preferencesApi
        if (preferencesApi.isAlarmRunning()) {
            // When the intent has no extras, nothing is started and no notification is shown.
            intent.extras?.let { bundle ->
                val intent = Intent(context.applicationContext, NotificationAlarmService::class.java)
                intent.putExtras(bundle)
                // From Android O, a service started while the app is in the background must be
                // started as a foreground service, and it must then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, intent)
                } else {
                    context.startService(intent)
                }
            }
        } else {
            // The notification is built only when no alarm is running, so a running alarm is not
            // joined by a second notification.
            val fromBundle = AlarmNotificationArgs.AlarmNotificationArgsFactory.fromBundle(intent.extras)
            AlarmNotifier(
                context,
                AlarmNotifier.AlarmNotificationBuilder(context).apply {
                    setCallAction(fromBundle)
                    setRescheduleAction(fromBundle)
                    setOpenAction(fromBundle)
                    setText(fromBundle)
                }
            ).showNotification()
        }
    }
}
