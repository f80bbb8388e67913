/*
 * Opens the version-1 SQLite store; onCreate runs only when the file does not exist yet, and its
 * table layouts must match what OldReminderMapper and OldRescheduleMapper read.
 */
package ru.calredex.core_db_impl.db.olddb

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the previous version's database, whose reminders and reschedule options are moved into
 * Room once.
 */
class DbHelper(context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // date holds epoch milliseconds, read back as a Date by OldReminderMapper.
        db.execSQL("CREATE TABLE IF NOT EXISTS ${LocalBase.REMINDERS} (id TEXT PRIMARY KEY, phone_number TEXT NOT NULL, description TEXT NOT NULL, contact_name TEXT NOT NULL, date INTEGER NOT NULL)")
        // unit holds a RescheduleUnit ordinal, such as 1 for HOURS.
        db.execSQL("CREATE TABLE IF NOT EXISTS ${LocalBase.RESCHEDULES} (id INTEGER PRIMARY KEY AUTOINCREMENT, number INTEGER NOT NULL, unit INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val NAME = "CallBackItDb"
    }
}
