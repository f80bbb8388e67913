package app.event

import java.util.Date

/**
 * A reminder as the event screen edits it; title holds the reminder's id, empty for a new one.
 */
data class Event(
    val title: String,
    val description: String,
    val phoneNumber: String,
    val date: Date,
    val contactName: String
)
