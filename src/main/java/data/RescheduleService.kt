/*
 * Looks up the reminder by the stored id and saves a copy whose event time comes from the
 * calculator. The calculator is applied to the current time, not to the reminder's old time. A
 * null or unknown id throws IllegalStateException.
 */
package data

import database.EventsDbApi
import reschedule.model.Reschedule
import ui.RescheduleCalculator
import java.util.Date

/**
 * Moves the reminder that the dialog was opened for to the time a chosen option gives.
 */
class RescheduleService(private val reminderId: String?, private val eventsDbApi: EventsDbApi) {
    suspend fun reschedule(reschedule: Reschedule, calculator: RescheduleCalculator) {
        val reminder = reminderId?.let { eventsDbApi.getReminder(it) } ?: error("No reminder $reminderId to reschedule")
        eventsDbApi.saveReminder(reminder.copy(dateTimeEvent = calculator.calculate(Date(), reschedule)))
    }
}
