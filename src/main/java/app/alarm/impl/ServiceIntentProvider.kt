/*
 * Makes both the open-app intent and the settings intent stop the alarm instead of opening a
 * screen.
 */
package app.alarm.impl

import android.content.Context
import android.content.Intent
import app.reminder.api.IntentProvider
import ru.calredex.feature_alarm_impl.alarm.NotificationAlarmService

/**
 * Both intents ask the alarm service to stop a running alarm.
 */
class ServiceIntentProvider(private val context: Context) : IntentProvider {
    override fun getOpenAppIntent() = stopIntent()

    override fun getSettingsIntent() = stopIntent()

    /**
     * A new intent on each call, aimed at the alarm service class with the stop action.
     */
    private fun stopIntent() = Intent(context, NotificationAlarmService::class.java).setAction(NotificationAlarmService.ACTION_STOP)
}
