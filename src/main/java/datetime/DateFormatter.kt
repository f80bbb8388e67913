/*
 * Builds month bounds and formats or parses dates in the default locale and time zone.
 * getMilliFromDate takes the month before the year, unlike startDate and endDate, which both begin
 * at monthStart. A new SimpleDateFormat is made on every call, so no instance is shared between
 * threads.
 */
package datetime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates of the reminder list and the event screen; months are 0-based, as in Calendar.
 */
object DateFormatter {
    @JvmStatic
    fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    fun getCurrentYear(): Int = currentYear()

    /** The first millisecond of the month. */
    fun getMilliFromDate(month: Int, year: Int): Long = startDate(year, month).time

    @JvmStatic
    fun currentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH)

    /** The first millisecond of the month. */
    fun startDate(year: Int, month: Int): Date = monthStart(year, month).time

    /** The last millisecond of the month. */
    fun endDate(year: Int, month: Int): Date = monthStart(year, month).apply {
        // For example, month 11 moves to the first of January of the next year, and stepping back
        // one millisecond gives 31 December at 23:59:59.999.
        add(Calendar.MONTH, 1)
        add(Calendar.MILLISECOND, -1)
    }.time

    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** Reads the event screen's date and time fields, as formatDate writes them. */
    @JvmStatic
    fun parseDateTime(date: String, time: String): Date =
        SimpleDateFormat("$DATE_PATTERN $TIME_PATTERN", Locale.getDefault()).parse("$date $time")!!

    @JvmStatic
    fun getCalendarField(date: Date, field: Int): Int = Calendar.getInstance().apply { time = date }.get(field)

    const val DATE_PATTERN = "EEE, dd MMM yyyy"
    const val TIME_PATTERN = "HH:mm"

    private fun monthStart(year: Int, month: Int) = Calendar.getInstance().apply {
        // clear() zeroes the time fields that getInstance set from the current time, so the result
        // is midnight. Calendar is lenient, so month 12 rolls into January of the next year.
        clear()
        set(year, month, 1)
    }
}
