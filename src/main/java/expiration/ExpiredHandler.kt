/*
 * Logs at info level, under the class's tag, that an expired reminder gets no alarm.
 */
package expiration

import android.util.Log

/**
 * Runs for a reminder whose time has passed, which gets no alarm.
 */
class ExpiredHandler {
    fun onExpired() {
        Log.i(TAG, "The reminder's time has passed; no alarm is set")
    }

    companion object {
        const val TAG = "ExpiredHandler"
    }
}
