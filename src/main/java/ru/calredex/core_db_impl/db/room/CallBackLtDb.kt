/*
 * Room database at version 1 over two tables; Converters let Date and RescheduleUnit fields be
 * stored as numbers.
 */
package ru.calredex.core_db_impl.db.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.calredex.core_db_impl.db.room.dao.ReminderDao
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao
import ru.calredex.core_db_impl.db.room.entities.ReminderEntity
import ru.calredex.core_db_impl.db.room.entities.RescheduleEntity

/**
 * The reminder database; CallBackLtDb_Impl creates its tables and DAOs.
 */
@Database(entities = [ReminderEntity::class, RescheduleEntity::class], version = 1)
@TypeConverters(Converters::class)
abstract class CallBackLtDb : RoomDatabase() {
    abstract fun getReminderDao(): ReminderDao

    abstract fun getRescheduleDao(): RescheduleDao
}
