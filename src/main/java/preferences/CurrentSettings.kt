/*
 * Holds the last settings set in a file-level variable; getCurrentSettings returns null until
 * setCurrentSettings has run once.
 */
package preferences

import preferences.PreferencesApi

private var currentSettings: PreferencesApi? = null

/** Publishes the settings the alarm fired with, for the alarm service to read. */
fun setCurrentSettings(settings: PreferencesApi) {
    currentSettings = settings
}

fun getCurrentSettings(): PreferencesApi? = currentSettings
