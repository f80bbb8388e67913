/*
 * Stores reschedule options through Room. Both inserts replace any row whose id already exists,
 * and deletion goes by id. getAllReschedules returns a Flow that emits the whole table again after
 * every change to it.
 */
package ru.calredex.core_db_impl.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.calredex.core_db_impl.db.room.entities.RescheduleEntity

@Dao
interface RescheduleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addReschedule(reschedule: RescheduleEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addReschedules(reschedules: List<RescheduleEntity>)

    @Query("DELETE FROM RescheduleEntity WHERE id = :id")
    suspend fun deleteRescheduleById(id: Int)

    @Query("SELECT * FROM RescheduleEntity")
    fun getAllReschedules(): Flow<List<RescheduleEntity>>
}
