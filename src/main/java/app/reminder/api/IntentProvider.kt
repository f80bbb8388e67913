package app.reminder.api

import android.content.Intent

/**
 * Supplies the intents used to open the app and its settings screen.
 */
interface IntentProvider {
    fun getOpenAppIntent(): Intent

    fun getSettingsIntent(): Intent
}
