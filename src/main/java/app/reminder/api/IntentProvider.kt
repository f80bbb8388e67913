package app.reminder.api

import android.content.Intent

/**
 * Supplies the intents sent to the alarm service when a notification action is taken.
 */
interface IntentProvider {
    fun getOpenAppIntent(): Intent

    fun getSettingsIntent(): Intent
}
