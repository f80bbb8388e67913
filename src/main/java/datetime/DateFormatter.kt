package datetime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates of the reminder list; months are 0-based, as in Calendar.
 */
object DateFormatter {
    @JvmStatic
    fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    @JvmStatic
    fun currentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH)

    /** The first millisecond of the month. */
    fun startDate(year: Int, month: Int): Date = monthStart(year, month).time

    /** The last millisecond of the month. */
    fun endDate(year: Int, month: Int): Date = monthStart(year, month).apply {
        add(Calendar.MONTH, 1)
        add(Calendar.MILLISECOND, -1)
    }.time

    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    private fun monthStart(year: Int, month: Int) = Calendar.getInstance().apply {
        clear()
        set(year, month, 1)
    }
}
