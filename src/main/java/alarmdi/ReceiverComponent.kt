/*
 * Declares how the alarm receivers get their fields, and the holder chain that leads to the
 * settings.
 */
package alarmdi

import android.content.Context
import preferences.PreferencesApi
import preferences.SharedPreferencesApi
import ru.calredex.feature_alarm_impl.BootCompleteReceiver
import ru.calredex.feature_alarm_impl.notifications.NotificationActionsReceiver

interface ReceiverComponent {
    fun inject(receiver: NotificationActionsReceiver)

    fun inject(receiver: BootCompleteReceiver)

    fun appComponent(): AppComponent

    /**
     * Holders nest so that settings are reached as
     * appComponent().settingsHolder.settingsSource.load().
     */
    class AppComponent(val settingsHolder: SettingsHolder)

    class SettingsHolder(val settingsSource: SettingsSource)

    /** Reads the settings anew on each load. */
    class SettingsSource(private val context: Context) {
        fun load(): PreferencesApi = SharedPreferencesApi(context)
    }
}
