/*
 * Backs both reminder interfaces, with Room for current reminders and LocalBase for the old store;
 * saveReminders moves old rows into Room and then empties the old table.
 */
package reminders

import database.EventsDbApi
import events.mapping.MappedEventsFlow
import events.mapping.ReminderToEventMapper
import model.Event
import ru.calredex.core_db_impl.db.olddb.LocalBase
import ru.calredex.core_db_impl.db.room.dao.ReminderDao
import java.util.Date

class RoomReminderRepository(
    private val localBase: LocalBase,
    private val reminderDao: ReminderDao,
    private val reminderMapper: ReminderMapper,
    private val oldReminderMapper: OldReminderMapper
) : EventsDbApi, RemindersApi {
    override suspend fun getOldReminders(): List<Event> = localBase.read(LocalBase.REMINDERS, oldReminderMapper)

    override suspend fun saveReminders(reminders: List<Event>) {
        reminderDao.insertReminders(reminders.map(reminderMapper::toEntity))
        // Cleared only after the insert returns, so a failed insert leaves the old rows to be
        // moved again.
        localBase.clear(LocalBase.REMINDERS)
    }

    /**
     * Both bounds are inclusive; dates go to the DAO as epoch milliseconds, and the Flow emits
     * again when the table changes.
     */
    override fun getRemindersBetweenDates(start: Date, end: Date) =
        MappedEventsFlow(reminderDao.getRemindersBetweenDates(start.time, end.time), this)

    override fun getYears() = reminderDao.getYears()

    /**
     * Null when no row has the id.
     */
    override suspend fun getReminder(id: String) = reminderDao.getReminderById(id)?.let(ReminderToEventMapper::toEvent)

    override suspend fun saveReminder(reminder: Event) = reminderDao.insertReminder(reminderMapper.toEntity(reminder))

    override suspend fun deleteReminder(id: String) = reminderDao.deleteReminderById(id)

    override fun getReminders(date: Date) = reminderDao.getRemindersAfterDate(date.time).map(ReminderToEventMapper::toEvent)
}
