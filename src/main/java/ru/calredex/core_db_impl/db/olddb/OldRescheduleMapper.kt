/*
 * Maps a row by column name, with number going into amount; unit indexes RescheduleUnit, so 2
 * gives DAYS and 3 throws ArrayIndexOutOfBoundsException.
 */
package ru.calredex.core_db_impl.db.olddb

import android.database.Cursor
import reschedule.model.Reschedule
import reschedule.model.RescheduleUnit

/**
 * One row of the old store's reschedules table; the unit is stored as its ordinal.
 */
class OldRescheduleMapper : (Cursor) -> Reschedule {
    override fun invoke(cursor: Cursor) = Reschedule(
        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
        cursor.getInt(cursor.getColumnIndexOrThrow("number")),
        RescheduleUnit.values()[cursor.getInt(cursor.getColumnIndexOrThrow("unit"))]
    )
}
