/*
 * Returns which system screen to open for choosing a sound, together with how to start it, so the
 * caller knows whether to expect a result. longAlarm is called on every request, so the current
 * setting decides.
 */
package settings

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Picks the sound: the ringtone picker, whose result comes back, or from Android O on for the
 * notification channel, the channel's own settings screen.
 */
class RingtoneChooser(private val longAlarm: () -> Boolean) {
    enum class StartMode { START_ACTIVITY, START_ACTIVITY_FOR_RESULT }

    fun prepareStartIntent(context: Context, currentUri: String, channelId: String): Pair<StartMode, Intent> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !longAlarm()) {
            StartMode.START_ACTIVITY to Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        } else {
            StartMode.START_ACTIVITY_FOR_RESULT to Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(currentUri))
        }
}
