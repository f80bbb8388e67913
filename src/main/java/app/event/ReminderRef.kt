package app.event

/**
 * The reminder the event screen was opened for, if any.
 */
class ReminderRef(@JvmField val reminderId: String?)
