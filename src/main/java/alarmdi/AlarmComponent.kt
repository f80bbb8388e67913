/*
 * Builds the alarm side's parts from the shared container. The scheduler and the channel manager
 * are made once, on first use, and shared. Receivers get their fields set through inject, and the
 * boot receiver uses the same scheduler as the screens.
 */
package alarmdi

import android.app.AlarmManager
import android.content.Context
import app.alarm.impl.AndroidAlarmScheduler
import app.alarm.impl.ServiceIntentProvider
import app.di.component.FeatureComponent
import boot.BootWorker
import components.FeatureComponentContainer
import expiration.ExpiredHandler
import notification.AlarmChannelManager
import reminders.RemindersApi
import ru.calredex.feature_alarm_impl.BootCompleteReceiver
import ru.calredex.feature_alarm_impl.notifications.NotificationActionsReceiver

/**
 * The alarms: the scheduler, the notification channels, and what the receivers are given.
 */
class AlarmComponent(private val container: FeatureComponentContainer) : FeatureComponent, ReceiverComponent {
    private val context: Context = container.application

    /**
     * The cast throws ClassCastException if the database component's repository does not implement
     * RemindersApi.
     */
    override fun getRemindersApi() = container.databaseComponent.reminderRepository() as RemindersApi

    override val notificationApi by lazy { AlarmChannelManager(context) }

    /**
     * Lazy, so every receiver and screen that asks gets the same scheduler and one AlarmManager
     * handle.
     */
    override val alarmScheduler by lazy {
        AndroidAlarmScheduler(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager, context, ExpiredHandler())
    }

    override fun inject(receiver: NotificationActionsReceiver) {
        receiver.alarmNotificationServiceLauncher = ServiceIntentProvider(context)
    }

    override fun inject(receiver: BootCompleteReceiver) {
        // The boot receiver gets a reminders reader and the scheduler, which it needs to set the
        // stored alarms again.
        receiver.bootWorker = BootWorker(getRemindersApi())
        receiver.bootSettings = alarmScheduler
    }

    /**
     * Builds a new settings chain on each call; nothing is cached.
     */
    override fun appComponent() =
        ReceiverComponent.AppComponent(ReceiverComponent.SettingsHolder(ReceiverComponent.SettingsSource(context)))
}
