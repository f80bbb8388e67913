/*
 * read queries every row and column of a table, in no stated order, mapping each row until the
 * cursor ends; clear deletes every row.
 */
package ru.calredex.core_db_impl.db.olddb

import android.database.Cursor

/**
 * Reads and empties the old store's tables.
 */
class LocalBase(private val dbHelper: DbHelper) {
    /**
     * use closes the cursor even if the mapper throws; an empty table gives an empty list.
     */
    fun <T> read(table: String, mapper: (Cursor) -> T): List<T> =
        dbHelper.readableDatabase.query(table, null, null, null, null, null, null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) mapper(cursor) else null }.toList()
        }

    fun clear(table: String) {
        dbHelper.writableDatabase.delete(table, null, null)
    }

    companion object {
        const val REMINDERS = "reminders"
        const val RESCHEDULES = "reschedules"
    }
}
