/*
 * Creates and looks up notification channels on API 26 and later: a sounding channel under
 * R.string.channel_id and a silent one under R.string.mute_channel_id. createChannels,
 * deleteChannel and getChannelId each check channelExists first, so repeated calls create each
 * channel once. Below API 26, channelExists always reports true and no channel is created.
 * getSoundUri reads the sound back from the sounding channel and otherwise uses the default
 * notification sound.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import app.reminder.api.NotificationChannelManager
import com.cherepanovky.callbackit.R

class AlarmChannelManager(val context: Context) : NotificationChannelManager {
    /**
     * Fetched on first use, so building the manager does not touch the system service.
     */
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelExists(getNotificationChannelId())) return

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // The same resource string serves as both the channel id and the name shown to the
            // user.
            val channel = NotificationChannel(
                getNotificationChannelId(),
                getNotificationChannelId(),
                NotificationManager.IMPORTANCE_DEFAULT
            ).also {
                it.setSound(soundUri, audioAttributes)
            }

            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun getChannel(): NotificationChannel? {
        return notificationManager.getNotificationChannel(getNotificationChannelId())
    }

    /**
     * Creates the silent channel under mute_channel_id, with sound and attributes set to null,
     * unless it already exists; AlarmNotifier posts to this channel when alarmed is true.
     */
    override fun deleteChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val muteChannelId = context.getString(R.string.mute_channel_id)

            if (channelExists(muteChannelId)) return

            val channel = NotificationChannel(
                context.getString(R.string.mute_channel_id),
                context.getString(R.string.mute_channel_id),
                NotificationManager.IMPORTANCE_DEFAULT
            ).also {
                it.setSound(null, null)
            }

            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun getChannelId(): String {
        // Below API 26 channelExists returns true, so createChannels is never reached there and
        // the id is returned as is.
        if (!channelExists(getNotificationChannelId())) {
            createChannels()
        }
        return getNotificationChannelId()
    }

    override fun getSoundUri(): Uri {
        // Falls back to the default notification sound below API 26, when the channel is missing,
        // or when its sound is null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getChannel()?.sound
        } else {
            null
        } ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }

    fun getNotificationChannelId(): String {
        return context.getString(R.string.channel_id)
    }

    fun channelExists(channelId: String): Boolean {
        // The version check short-circuits, so below API 26 the NotificationManager is not
        // queried.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager.getNotificationChannel(channelId) != null
    }
}
