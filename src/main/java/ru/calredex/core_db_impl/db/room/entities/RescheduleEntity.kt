package ru.calredex.core_db_impl.db.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import reschedule.model.RescheduleUnit

/**
 * A stored reschedule option: number units later. Id 0 asks for a new id.
 */
@Entity
data class RescheduleEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val number: Int,
    val unit: RescheduleUnit
)
