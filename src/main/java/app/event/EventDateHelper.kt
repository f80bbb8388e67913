/*
 * Holds a date formatter passed in through the constructor.
 */
package app.event

class EventDateHelper(
    val dateUtils: datetime.DateFormatter
)
