package ru.calredex.core_db_impl.db.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A stored reminder; phoneNumberSearch is the number reduced to its letters and digits.
 */
@Entity
data class ReminderEntity(
    @PrimaryKey val id: String,
    val phoneNumber: String,
    val description: String,
    val contactName: String,
    val dateTimeEvent: Date,
    val phoneNumberSearch: String
)
