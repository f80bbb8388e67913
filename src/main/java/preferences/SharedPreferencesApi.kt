package preferences

import android.content.Context
import android.media.RingtoneManager
import c9.SettingsRepository
import repository.GoogleAccountRepository

/**
 * The app's settings, kept in SharedPreferences. Sync counts as enabled while a Google account is
 * chosen; isEnabled answers from the value read at the last refresh.
 */
class SharedPreferencesApi(context: Context) : PreferencesApi, GoogleAccountRepository, SettingsRepository {
    private val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    private var syncEnabled = getAccountName() != null

    override fun isEnabled() = syncEnabled

    override fun refresh() {
        syncEnabled = getAccountName() != null
    }

    override fun getAccountName(): String? = preferences.getString(KEY_ACCOUNT_NAME, null)

    override fun isAlarmRunning() = preferences.getBoolean(KEY_LONG_ALARM, false)

    override fun getSoundUri(): String =
        preferences.getString(KEY_SOUND_URI, null) ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()

    override fun getRepeatCount() = preferences.getInt(KEY_REPEAT_TIMES, 3)

    override fun getVibrationCount() = preferences.getInt(KEY_DURATION, 3)

    override fun getRepeatIntervalMinutes() = preferences.getInt(KEY_DELAY, 1)

    companion object {
        const val NAME = "callbackit_preferences"
        const val KEY_ACCOUNT_NAME = "google_account_name"
        const val KEY_LONG_ALARM = "long_alarm"
        const val KEY_SOUND_URI = "sound_uri"
        const val KEY_REPEAT_TIMES = "repeat_times"
        const val KEY_DURATION = "alarm_duration"
        const val KEY_DELAY = "alarm_delay"
    }
}
