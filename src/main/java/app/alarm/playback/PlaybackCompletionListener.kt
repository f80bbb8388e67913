/*
 * Reports the end of each alarm sound to the service, which counts rounds and tracks whether sound
 * is playing.
 */
package app.alarm.playback

import android.content.Intent
import android.media.MediaPlayer
import ru.calredex.feature_alarm_impl.alarm.NotificationAlarmService

/**
 * Marks one playback as done and stops the player, so the next round can prepare it again.
 */
class PlaybackCompletionListener(
    private val service: NotificationAlarmService,
    private val alarmIntent: Intent
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // The count and the flag are updated before stop, so the service sees a finished round
        // before the player leaves the started state.
        service.playbackCounter++
        service.isPlaying = false
        mediaPlayer.stop()
    }
}
