/*
 * Each getter reads SharedPreferences when called, with a default, and each setter writes through
 * apply, which updates memory at once and disk later; only the sync flag is cached, in
 * syncEnabled. The same object also answers GoogleAccountRepository and SettingsRepository.
 */
package preferences

import android.content.Context
import android.media.RingtoneManager
import repository.SettingsRepository
import repository.GoogleAccountRepository

/**
 * The app's settings, kept in SharedPreferences. isEnabled tells whether calendar sync is on, as
 * read at the last refresh.
 */
class SharedPreferencesApi(context: Context) : PreferencesApi, GoogleAccountRepository, SettingsRepository {
    private val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    /**
     * Must follow preferences, since initializers run in order and getFlag needs preferences; an
     * unset sync flag reads as true.
     */
    private var syncEnabled = getFlag(KEY_SYNC)

    /**
     * A setFlag(KEY_SYNC, ...) shows here only after refresh.
     */
    override fun isEnabled() = syncEnabled

    override fun refresh() {
        syncEnabled = getFlag(KEY_SYNC)
    }

    override fun getAccountName(): String? = preferences.getString(KEY_ACCOUNT_NAME, null)

    /**
     * A null name removes the key, so getAccountName then answers null and LoadEventsOfCalendar
     * fetches nothing.
     */
    fun setAccountName(name: String?) = preferences.edit().putString(KEY_ACCOUNT_NAME, name).apply()

    /** Where the Google Calendar API is reached, by default Google's own server. */
    fun getCalendarApiUrl(): String = preferences.getString(KEY_CALENDAR_API_URL, null) ?: GOOGLE_APIS_URL

    /**
     * Passes false because getFlag's default is true, so an unset long-alarm switch reads as off.
     */
    override fun isAlarmRunning() = getFlag(KEY_LONG_ALARM, false)

    /**
     * When unset, this falls back to the system's default notification sound.
     */
    override fun getSoundUri(): String =
        preferences.getString(KEY_SOUND_URI, null) ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()

    fun setSoundUri(uri: String) = preferences.edit().putString(KEY_SOUND_URI, uri).apply()

    /**
     * These two share keys with getRepeatTimes and getDuration, so each pair always agrees; both
     * default to 3.
     */
    override fun getRepeatCount() = getRepeatTimes()

    override fun getVibrationCount() = getDuration()

    override fun getRepeatIntervalMinutes() = preferences.getInt(KEY_DELAY, 1)

    fun setRepeatIntervalMinutes(minutes: Int) = preferences.edit().putInt(KEY_DELAY, minutes).apply()

    override fun getDuration() = preferences.getInt(KEY_DURATION, 3)

    override fun setDuration(duration: Int) = preferences.edit().putInt(KEY_DURATION, duration).apply()

    override fun getRepeatTimes() = preferences.getInt(KEY_REPEAT_TIMES, 3)

    override fun setRepeatTimes(times: Int) = preferences.edit().putInt(KEY_REPEAT_TIMES, times).apply()

    /** The switches of the settings screen, by key. */
    fun getFlag(key: String, default: Boolean = true) = preferences.getBoolean(key, default)

    fun setFlag(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * Stored values are found by these exact strings; renaming a key loses what was saved under
     * the old one.
     */
    companion object {
        const val NAME = "callbackit_preferences"
        const val GOOGLE_APIS_URL = "https://www.googleapis.com/"
        const val KEY_ACCOUNT_NAME = "google_account_name"
        const val KEY_LONG_ALARM = "long_alarm"
        const val KEY_SYNC = "calendar_sync"
        const val KEY_CALENDAR_API_URL = "calendar_api_url"
        const val KEY_INCOMING = "incoming_calls"
        const val KEY_OUTGOING = "outgoing_calls"
        const val KEY_MISSED_INCOMING = "missed_incoming_calls"
        const val KEY_WHATSAPP = "whatsapp"
        const val KEY_SOUND_URI = "sound_uri"
        const val KEY_REPEAT_TIMES = "repeat_times"
        const val KEY_DURATION = "alarm_duration"
        const val KEY_DELAY = "alarm_delay"
    }
}
