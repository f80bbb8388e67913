/*
 * Runs the long alarm as a started, never bound, foreground service. A start command either ends
 * everything, on the stop action or a null intent, or builds the reminder notification. In that
 * case it puts the service in the foreground with the notification and hands the service and
 * intent to StartAlarmCoroutine on the main-thread scope. cancel stops the player when isPlaying
 * says it is playing, cancels vibration and leaves the foreground. onDestroy then cancels the
 * scope and releases the player.
 */
package ru.calredex.feature_alarm_impl.alarm

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import android.os.Vibrator
import app.alarm.impl.ServiceIntentProvider
import app.alarm.playback.StartAlarmCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notification.AlarmNotificationArgs
import notification.AlarmNotifier
import preferences.PreferencesApi
import preferences.SharedPreferencesApi
import preferences.getCurrentSettings

/**
 * The long alarm: a foreground service that plays the chosen sound (or vibrates) the set number of
 * times, then leaves the reminder's notification.
 */
class NotificationAlarmService : Service(), CoroutineScope by MainScope() {
    /**
     * Created on first use; the same instance serves every start command until onDestroy releases
     * it.
     */
    val mediaPlayer by lazy { MediaPlayer() }
    var repeatCounter = 0
    var playbackCounter = 0
    /**
     * cancel reads this flag to decide whether stop is needed, and clears it afterwards.
     */
    var isPlaying = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent is handled like the stop action. The cancel called here is this class's
        // member, which stops sound and vibration; the coroutine scope itself is cancelled in
        // onDestroy, which follows stopSelf.
        if (intent == null || intent.action == ACTION_STOP) {
            cancel()
            stopSelf()
            return START_NOT_STICKY
        }
        val foreground = createNotification(intent).notifier.apply {
            // The provider's intents ask this service to stop, as the call receiver's does.
            val stop = ServiceIntentProvider(this@NotificationAlarmService).getOpenAppIntent()
            // The pending intent uses FOREGROUND_ID as its request code and is immutable, so its
            // intent cannot be filled in or changed when it is sent.
            config.stopIntent = PendingIntent.getService(this@NotificationAlarmService, FOREGROUND_ID, stop, PendingIntent.FLAG_IMMUTABLE)
        }.buildNotification()
        // The service goes foreground before the alarm coroutine is launched, so the notification
        // is already up when that coroutine starts.
        startForeground(FOREGROUND_ID, foreground)
        // The coroutine runs on the main thread in this service's scope and is cancelled with it
        // in onDestroy.
        launch { StartAlarmCoroutine(this@NotificationAlarmService, intent)() }
        // NOT_STICKY means the system does not recreate the service after its process is killed.
        return START_NOT_STICKY
    }

    /**
     * Uses getCurrentSettings when it returns settings, otherwise a new SharedPreferencesApi on
     * this service's context.
     */
    fun getAlarmSettings(): PreferencesApi = getCurrentSettings() ?: SharedPreferencesApi(this)

    fun getVibrator() = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * The single-duration vibrate call is deprecated from API 26, hence the suppression. Each call
     * vibrates once for VIBRATION_MILLIS, 1300 ms.
     */
    @Suppress("DEPRECATION")
    fun vibrate() = getVibrator().vibrate(VIBRATION_MILLIS)

    /** The reminder's notification, on the silent channel since the alarm has sounded. */
    fun createNotification(intent: Intent): AlarmNotification {
        // The args are copied field by field from the extras, except the sixth, which is always
        // true here.
        val args = AlarmNotificationArgs.fromBundle(intent.extras).let {
            AlarmNotificationArgs(it.phoneNumber, it.reminderId, it.notificationId, it.description, it.contactName, true)
        }
        return AlarmNotification(AlarmNotifier(this, AlarmNotifier.AlarmNotificationBuilder(this).apply {
            alarmed = true
            setCallAction(args)
            setRescheduleAction(args)
            setOpenAction(args)
            setText(args)
        }))
    }

    /** Ends the alarm: the sound, the vibration and the foreground notification. */
    fun cancel() {
        // stop is called only while isPlaying is true, and the flag is cleared either way, so a
        // second cancel leaves the player alone.
        if (isPlaying) mediaPlayer.stop()
        isPlaying = false
        getVibrator().cancel()
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    override fun onDestroy() {
        (this as CoroutineScope).cancel()
        mediaPlayer.release()
        super.onDestroy()
    }

    class AlarmNotification(val notifier: AlarmNotifier) {
        /**
         * Posts the notification through the wrapped notifier, separately from the foreground one
         * built in onStartCommand.
         */
        fun show() = notifier.showNotification()
    }

    companion object {
        const val ACTION_STOP = "com.cherepanovky.callbackit.STOP_ALARM"
        /**
         * Used both as the foreground notification id and as the stop pending intent's request
         * code.
         */
        const val FOREGROUND_ID = 3828
        const val VIBRATION_MILLIS = 1300L
    }
}
