/*
 * The settings the alarm and sync code read; in SharedPreferencesApi, isEnabled only changes after
 * refresh.
 */
package preferences

interface PreferencesApi {
    fun isEnabled(): Boolean

    fun refresh()

    /** Whether the long alarm plays in place of a plain notification. */
    fun isAlarmRunning(): Boolean

    fun getSoundUri(): String

    fun getRepeatCount(): Int

    fun getVibrationCount(): Int

    fun getRepeatIntervalMinutes(): Int

    fun getDuration(): Int

    fun setDuration(duration: Int)

    fun getRepeatTimes(): Int

    fun setRepeatTimes(times: Int)
}
