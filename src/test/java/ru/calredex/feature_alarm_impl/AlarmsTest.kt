/*
 * Exercises the alarm feature under Robolectric, from saving a reminder to what the user sees when
 * its alarm fires. Saving goes through AlarmingEventsDbApi and must leave an exact wake-up alarm
 * in the shadow AlarmManager; firing that alarm must post a notification or start
 * NotificationAlarmService. The helpers build on one another: save stores a reminder, scheduled
 * reads the shadow alarm list, and fire sends the one scheduled operation and idles so the
 * receiver runs. The long-alarm tests first write preferences with longAlarm, then use
 * startAlarmService to follow the fired alarm into the service and drive it by advancing the main
 * looper clock.
 */
package ru.calredex.feature_alarm_impl

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import app.alarm.impl.AlarmingEventsDbApi
import com.cherepanovky.callbackit.R
import com.cherepanovky.callbackit.notifications.NotificationActivity
import expiration.ExpiredHandler
import kotlinx.coroutines.runBlocking
import model.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import preferences.SharedPreferencesApi
import ru.calredex.feature_alarm_impl.alarm.NotificationAlarmService
import ru.calredex.feature_alarm_impl.notifications.NotificationActionsReceiver
import ru.calredex.feature_events_impl.dialog.reschedule.DialogRescheduleFragment
import ru.calredex.feature_events_impl.event.EventFragment
import testing.AppDriver
import testing.AppDriver.idle
import testing.AppDriver.top
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlarmsTest {
    private val app = AppDriver.app
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Built over the app's own reminder repository and alarm scheduler, so alarms it schedules
     * land in the same shadow AlarmManager the tests read.
     */
    private val reminders = AlarmingEventsDbApi(AppDriver.database.reminderRepository(), app.container.alarmComponent.alarmScheduler)
    /**
     * One hour (3,600,000 ms) after the test instance is created; the same Date is reused so
     * trigger times can be compared exactly.
     */
    private val inAnHour = Date(System.currentTimeMillis() + 3_600_000)

    private fun save(event: Event) = runBlocking { reminders.saveReminder(event) }

    private fun scheduled() = alarms.scheduledAlarms

    /**
     * single() fails unless exactly one alarm is scheduled; the broadcast only reaches its
     * receiver after idle(), and the returned savedIntent is the intent the alarm carried.
     */
    private fun fire(): Intent {
        val operation = scheduled().single().operation!!
        operation.send()
        idle()
        return shadowOf(operation).savedIntent
    }

    @Test
    fun savingSchedulesAnExactAlarmAndDeletingCancelsIt() {
        save(Event("r1", "+7 900 1", "invoice", "Ann", inAnHour))
        val alarm = scheduled().single()
        assertEquals(inAnHour.time, alarm.triggerAtTime)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        val extras = shadowOf(alarm.operation).savedIntent.extras!!
        // The extras order differs from the Event constructor, which takes id, phone, description,
        // then name.
        assertEquals(listOf("r1", "+7 900 1", "Ann", "invoice"), listOf("reminderId", "phoneNumber", "contactName", "description").map { extras.getString(it) })

        runBlocking { reminders.deleteReminder("r1") }
        assertTrue(scheduled().isEmpty())

        // A reminder a minute in the past schedules nothing and goes to ExpiredHandler instead,
        // seen here only through log entries under its TAG.
        save(Event("past", "+7 900 2", "", "Bob", Date(System.currentTimeMillis() - 60_000)))
        assertTrue(scheduled().isEmpty())
        assertTrue(ShadowLog.getLogsForTag(ExpiredHandler.TAG).isNotEmpty())
    }

    @Test
    fun firedAlarmShowsTheNotificationWithItsActions() {
        save(Event("r2", "+7 900 3", "about the order", "Carol", inAnHour))
        fire()
        val notification = notifications.allNotifications.single()
        // Content text joins the contact name and the description with a comma and a space.
        assertEquals("Carol, about the order", shadowOf(notification).contentText)
        assertEquals(listOf("Call", "Reschedule"), notification.actions.map { it.title.toString() })
        assertEquals(app.getString(R.string.channel_id), notification.channelId)
        assertTrue(notification.contentIntent != null)
    }

    /**
     * commit writes synchronously, so the service started later in the test reads these values;
     * delay is set to 1 and duration to 2.
     */
    private fun longAlarm(repeat: Int) = app.getSharedPreferences(SharedPreferencesApi.NAME, 0).edit()
        .putBoolean(SharedPreferencesApi.KEY_LONG_ALARM, true).putInt(SharedPreferencesApi.KEY_REPEAT_TIMES, repeat)
        .putInt(SharedPreferencesApi.KEY_DELAY, 1).putInt(SharedPreferencesApi.KEY_DURATION, 2).commit()

    /**
     * Fires a fresh reminder's alarm, takes the service start the receiver issued, and builds the
     * service from that same intent so onStartCommand gets the receiver's extras, with start id 1.
     */
    private fun startAlarmService(): NotificationAlarmService {
        save(Event("r3", "+7 900 4", "", "Dan", inAnHour))
        fire()
        val start = shadowOf(app).nextStartedService
        assertEquals(NotificationAlarmService::class.java.name, start.component?.className)
        return Robolectric.buildService(NotificationAlarmService::class.java, start).create().startCommand(0, 1).get()
    }

    @Test
    fun longAlarmPlaysTheSoundTheSetTimesThenNotifiesAndStops() {
        longAlarm(repeat = 2)
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Registering the default notification sound with a 5,000 ms duration lets
        // ShadowMediaPlayer load it; the vibration test leaves this out so that the sound cannot
        // play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), ShadowMediaPlayer.MediaInfo(5_000, 0))
        val service = startAlarmService()
        assertTrue(shadowOf(service).isForegroundStopped.not() && shadowOf(service).lastForegroundNotification != null)
        assertTrue(service.isPlaying)
        // One minute of looper time runs the repeats: the counter reaches the configured 2 while
        // the service is still running.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(2, service.repeatCounter)
        assertTrue(!shadowOf(service).isStoppedBySelf)
        // A second minute lets the service stop itself and post a follow-up notification on the
        // mute channel with the same two actions.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertTrue(shadowOf(service).isStoppedBySelf)
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.mute_channel_id), notification.channelId)
        assertEquals(listOf("Call", "Reschedule"), notification.actions.map { it.title.toString() })
    }

    @Test
    fun longAlarmNotificationCallsReschedulesAndStops() {
        longAlarm(repeat = 2)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), ShadowMediaPlayer.MediaInfo(5_000, 0))
        val service = startAlarmService()
        val foreground = shadowOf(service).lastForegroundNotification
        // The foreground notification adds a third action, Stop, to the two of the plain
        // notification.
        assertEquals(listOf("Call", "Reschedule", "Stop"), foreground.actions.map { it.title.toString() })
        assertTrue(foreground.contentIntent != null)
        foreground.actions[2].actionIntent.send()
        // Sending Stop requests another service start; the test replays that intent into the
        // already built service with start id 2, after which the player is stopped and the service
        // has stopped itself.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(service.mediaPlayer).state)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun longAlarmVibratesWhenTheSoundCannotPlay() {
        // No media info is registered here, so playback cannot start and the service vibrates for
        // VIBRATION_MILLIS; two minutes let the single repeat finish and the service stop.
        longAlarm(repeat = 1)
        val service = startAlarmService()
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        assertEquals(NotificationAlarmService.VIBRATION_MILLIS, vibrator.milliseconds)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun notificationActionsCallRescheduleAndOpen() {
        save(Event("r4", "+7 900 5", "", "Eve", inAnHour))
        fire()
        val notification = notifications.allNotifications.single()
        // Action 0 is Call: its receiver closes system dialogs, starts ACTION_CALL on a tel: URI
        // of the reminder's number and cancels the notification.
        notification.actions[0].actionIntent.send()
        idle()
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS })
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals(Uri.parse("tel:+7 900 5"), call.data)
        assertTrue(notifications.allNotifications.isEmpty())

        // Each pending intent's saved intent is pointed at NotificationActivity explicitly and
        // built into that activity, replaying what a tap would launch.
        fun open(pendingIntent: PendingIntent) =
            Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(pendingIntent).savedIntent.setClass(app, NotificationActivity::class.java)).setup().get()
        val reschedule = open(notification.actions[1].actionIntent)
        assertTrue(top<androidx.fragment.app.Fragment>(reschedule) is DialogRescheduleFragment)
        val opened = open(notification.contentIntent)
        val screen = top<EventFragment>(opened)
        AppDriver.waitUntil { screen.binding.etContactNameEvent.text.toString() == "Eve" }
        screen.binding.etDescriptionEvent.setText("refund")
        screen.binding.btnSave.performClick()
        AppDriver.waitUntil { opened.isFinishing && AppDriver.reminder("r4")?.description == "refund" }
        // single() also shows that saving replaced the earlier alarm instead of adding another,
        // and the replacement carries the edited description.
        assertEquals("refund", shadowOf(scheduled().single().operation).savedIntent.getStringExtra("description"))
    }

    @Test
    fun bootCompletedSchedulesEveryFutureReminderAndFinishesOnce() {
        // Rows are written straight to the repository, bypassing the scheduler, so every alarm
        // seen afterwards was scheduled by the boot receiver.
        runBlocking {
            AppDriver.database.reminderRepository().saveReminders(listOf(
                Event("a", "1", "", "A", inAnHour), Event("b", "2", "", "B", Date(inAnHour.time + 60_000)),
                Event("old", "3", "", "Old", Date(System.currentTimeMillis() - 60_000))
            ))
        }
        val receiver = BootCompleteReceiver()
        // The receiver needs a PendingResult before onReceive; this one is built through the
        // shadow's non-public create method by reflection.
        val pending = ShadowBroadcastPendingResult::class.java
            .getDeclaredMethod("create", Int::class.java, String::class.java, android.os.Bundle::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(null, 0, null, null, false) as android.content.BroadcastReceiver.PendingResult
        receiver.pendingResult = pending
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Blocks up to 5 seconds until the receiver finishes its pending result.
        shadowOf(pending).future.get(5, TimeUnit.SECONDS)
        // The expired reminder is skipped, leaving the two future trigger times; sorting removes
        // any dependence on scheduling order.
        assertEquals(listOf(inAnHour.time, inAnHour.time + 60_000), scheduled().map { it.triggerAtTime }.sorted())
    }

    @Test
    fun channelsExistAndTheSoundFallsBackToTheDefault() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val default = manager.getNotificationChannel(app.getString(R.string.channel_id))
        val silent = manager.getNotificationChannel(app.getString(R.string.mute_channel_id))
        val fallback = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        assertEquals(fallback, default.sound)
        assertNull(silent.sound)
        val channels = app.container.alarmComponent.notificationApi
        manager.deleteNotificationChannel(app.getString(R.string.channel_id))
        assertEquals(fallback, channels.getSoundUri())
    }
}
