package core

import java.util.Date

/**
 * An event of the account's Google calendar.
 */
data class CalendarEvent(
    val id: String,
    val title: String,
    val description: String,
    val start: Date,
    val end: Date
)
