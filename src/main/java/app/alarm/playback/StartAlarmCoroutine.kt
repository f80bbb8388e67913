/*
 * Plays the alarm sound from the owning service's settings a configured number of rounds, and
 * falls back to vibration when the sound cannot be loaded or started. Each round bumps the
 * service's repeat counter, resets its playback counter, then starts playback or vibrates. It then
 * waits the repeat interval, and PlaybackCompletionListener handles the end of each playback.
 * After the last round, if nothing is playing, it shows a notification and stops the service.
 */
package app.alarm.playback

import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import logging.ErrorLogger
import ru.calredex.feature_alarm_impl.alarm.NotificationAlarmService

class StartAlarmCoroutine(
    private val owningService: NotificationAlarmService,
    private val alarmIntent: Intent,
) {

    suspend operator fun invoke() {

        val alarmNotification = owningService.getAlarmSettings()
        val alarmUri = Uri.parse(alarmNotification.getSoundUri())
        val mediaPlayer = owningService.mediaPlayer
        val alarmRepeatCount = alarmNotification.getRepeatCount()
        // Задаём MediaPlayer звук будильника из настроек
        val fileInitialized = try {
            mediaPlayer.setDataSource(owningService, alarmUri)
            true
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            false
        }
        // Устанавливаем аудиоатрибуты
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        // Устанавливаем обработчик завершения
        mediaPlayer.setOnCompletionListener(
            PlaybackCompletionListener(
                owningService,
                alarmIntent
            )
        )

        // With a repeat count of 0 the body never runs, so the service is not stopped here.
        for (i in 0 until alarmRepeatCount) {
            owningService.repeatCounter++
            owningService.playbackCounter = 0
            // Вызываем MediaPlayer.prepare() и после этого MediaPlayer.start()
            owningService.isPlaying = if (fileInitialized) {
                try {
                    mediaPlayer.prepare()
                    mediaPlayer.setLooping(false)
                    mediaPlayer.start()
                    true
                } catch (t: Throwable) {
                    ErrorLogger.logError(t)
                    false
                }
            } else {
                false
            }
            if (owningService.isPlaying) {
                owningService.vibrate()
            } else {
                // Звук не запустился — только вибрация
                val vibrationRepeatCount = owningService.getAlarmSettings().getVibrationCount()
                // Vibration only: a vibration count of 3 vibrates three times, each for
                // VIBRATION_MILLIS and then cancelled.
                repeat(vibrationRepeatCount) {
                    owningService.vibrate()
                    delay(NotificationAlarmService.VIBRATION_MILLIS)
                    owningService.getVibrator().cancel()
                }
            }
            // Выключение воспроизведения с задержкой
            val delayMillis = owningService.getAlarmSettings().getRepeatIntervalMinutes() * 1L * 60L * 1000L
            delay(delayMillis)
            // Reads the repeat count from settings again instead of using alarmRepeatCount;
            // cleanup runs only in the last round and only when not playing, so with a count of 3
            // it runs at i = 2.
            if (!owningService.isPlaying && i >= owningService.getAlarmSettings().getRepeatCount() - 1) {
                owningService.createNotification(alarmIntent).show()
                if (owningService.isPlaying) {
                    owningService.mediaPlayer.stop()
                }
                owningService.getVibrator().cancel()
                owningService.cancel()
                owningService.stopSelf()
            }
        }
    }
}
