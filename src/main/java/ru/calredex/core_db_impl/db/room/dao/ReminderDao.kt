/*
 * Room queries over ReminderEntity, with dateTimeEvent compared as epoch milliseconds; inserts
 * replace a row whose key already exists, and the Flow queries emit again whenever the table
 * changes.
 */
package ru.calredex.core_db_impl.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import ru.calredex.core_db_impl.db.room.entities.ReminderEntity

@Dao
interface ReminderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminder(reminder: ReminderEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminders(reminders: List<ReminderEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateReminder(reminder: ReminderEntity)

    /**
     * No matching row is not an error; nothing is deleted.
     */
    @Query("DELETE FROM ReminderEntity WHERE id = :id ")
    suspend fun deleteReminderById(id: String)

    /**
     * BETWEEN includes both ends, so start 1000 and end 2000 match rows at 1000 and at 2000 too.
     */
    @Query("SELECT * FROM ReminderEntity WHERE dateTimeEvent BETWEEN :startDate AND :endDate ")
    fun getRemindersBetweenDates(startDate: Long, endDate: Long): Flow<List<ReminderEntity>>

    /**
     * Not suspend, so it blocks the calling thread.
     */
    @Query("SELECT * FROM ReminderEntity WHERE dateTimeEvent >= :startDate ")
    fun getRemindersAfterDate(startDate: Long): List<ReminderEntity>

    /**
     * The latest reminder for the number, or null when none matches.
     */
    @Query("SELECT * FROM ReminderEntity WHERE phoneNumberSearch = :phoneNumber ORDER BY dateTimeEvent DESC LIMIT 1 ")
    suspend fun getReminderByPhoneNumber(phoneNumber: String): ReminderEntity?

    @Query("SELECT * FROM ReminderEntity")
    suspend fun getAllReminders(): List<ReminderEntity>

    @Query("SELECT * FROM ReminderEntity WHERE id =:id")
    suspend fun getReminderById(id: String): ReminderEntity?

    @Query("SELECT strftime('%Y', dateTimeEvent / 1000, 'unixepoch') as year FROM ReminderEntity GROUP BY year")
    fun getYears(): Flow<List<String>>
}
