package model

import java.util.Date

/**
 * A reminder as the domain layer sees it; an empty id asks for a new one when it is stored.
 */
data class Event(
    val id: String,
    val phoneNumber: String,
    val description: String,
    val contactName: String,
    val dateTimeEvent: Date
)
