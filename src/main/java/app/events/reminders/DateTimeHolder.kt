/*
 * Wraps a DateFormatter so date and time helpers can be passed around together.
 */
package app.events.reminders

import datetime.DateFormatter

class DateTimeHolder(val dateTimeHelper: DateFormatter)
