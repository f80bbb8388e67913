/*
 * Room calls these for every Date and RescheduleUnit column; null dates stay null both ways.
 */
package ru.calredex.core_db_impl.db.room

import androidx.room.TypeConverter
import reschedule.model.RescheduleUnit
import java.util.Date

/**
 * Dates are stored as epoch milliseconds, reschedule units as their ordinal.
 */
class Converters {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun rescheduleUnitToInt(unit: RescheduleUnit): Int = unit.ordinal

    /**
     * Index lookup: 1 gives HOURS, and a value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    @TypeConverter
    fun intToRescheduleUnit(value: Int): RescheduleUnit = RescheduleUnit.values()[value]
}
