/*
 * Exposes the reminders API, the alarm channel manager and the Android alarm scheduler to the
 * feature.
 */
package app.di.component

import app.alarm.impl.AndroidAlarmScheduler
import notification.AlarmChannelManager
import reminders.RemindersApi

interface FeatureComponent {
    fun getRemindersApi(): RemindersApi
    val notificationApi: AlarmChannelManager
    val alarmScheduler: AndroidAlarmScheduler
}
