/*
 * Wraps the reminder store so that every save and delete keeps the alarms in step. All other calls
 * pass straight to the delegate.
 */
package app.alarm.impl

import app.reminder.api.AlarmScheduler
import database.EventsDbApi
import domain.ReminderModel
import model.Event
import java.util.UUID

/**
 * The reminder store as the screens change it: a saved reminder gets its alarm (in place of the one
 * at its old time), a deleted one loses it.
 */
class AlarmingEventsDbApi(private val delegate: EventsDbApi, private val alarmScheduler: AlarmScheduler) :
    EventsDbApi by delegate {

    override suspend fun saveReminder(reminder: Event) {
        // A reminder with an empty id gets a random UUID with its dashes removed, so it is 32 hex
        // characters.
        val stored = reminder.copy(id = reminder.id.ifEmpty { UUID.randomUUID().toString().replace("-", "") })
        // The stored copy is read before saving, because after the save its old time, and so the
        // alarm to cancel, would be lost.
        delegate.getReminder(stored.id)?.let { alarmScheduler.cancel(ReminderModel(it)) }
        delegate.saveReminder(stored)
        // The alarm is set from stored, so it carries the same id that the store now holds.
        alarmScheduler.schedule(ReminderModel(stored))
    }

    override suspend fun deleteReminder(id: String) {
        // The alarm is cancelled first, since the reminder cannot be found once it is deleted; an
        // unknown id only reaches the delegate.
        delegate.getReminder(id)?.let { alarmScheduler.cancel(ReminderModel(it)) }
        delegate.deleteReminder(id)
    }
}
