package app.reminder.api

import android.app.NotificationChannel
import android.net.Uri

/**
 * Owns the notification channel and its sound.
 */
interface NotificationChannelManager {

    fun getSoundUri(): Uri
    fun getChannelId(): String
    fun getChannel(): NotificationChannel?

    fun createChannels()
    fun deleteChannel()
}
