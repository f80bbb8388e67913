package app.reminder.api

import android.app.NotificationChannel
import android.net.Uri

/**
 * Owns the notification channel and its sound; channelId may be null.
 */
interface NotificationChannelManager {

    val soundUri: Uri
    val channelId: String?
    val channel: NotificationChannel

    fun createChannels()
    fun deleteChannel()
}
