/*
 * Writes the throwable's message and stack trace to Logcat at error level under the tag
 * ErrorLogger.
 */
package logging

import android.util.Log

object ErrorLogger {
    fun logError(t: Throwable) {
        Log.e("ErrorLogger", t.message, t)
    }
}
