/*
 * Maps the current cursor row to a model Event by column name, reading date as epoch milliseconds;
 * LocalBase.read calls it once per row.
 */
package reminders

import android.database.Cursor
import model.Event
import java.util.Date

/**
 * One row of the old store's reminders table.
 */
class OldReminderMapper : (Cursor) -> Event {
    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so these
     * names must match DbHelper's table.
     */
    override fun invoke(cursor: Cursor) = Event(
        id = cursor.getString(cursor.getColumnIndexOrThrow("id")),
        phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("phone_number")),
        description = cursor.getString(cursor.getColumnIndexOrThrow("description")),
        contactName = cursor.getString(cursor.getColumnIndexOrThrow("contact_name")),
        dateTimeEvent = Date(cursor.getLong(cursor.getColumnIndexOrThrow("date")))
    )
}
