/*
 * Adds a reschedule's amount, in its unit, to a starting time using a default-zone Calendar.
 */
package ui

import reschedule.model.Reschedule
import reschedule.model.RescheduleUnit
import java.util.Calendar
import java.util.Date

/**
 * The time an option moves a reminder to: its amount of units after the given time.
 */
class RescheduleCalculator {
    fun calculate(from: Date, reschedule: Reschedule): Date = Calendar.getInstance().apply {
        time = from
        val field = when (reschedule.unit) {
            RescheduleUnit.MINUTES -> Calendar.MINUTE
            RescheduleUnit.HOURS -> Calendar.HOUR_OF_DAY
            RescheduleUnit.DAYS -> Calendar.DAY_OF_MONTH
        }
        // Calendar.add carries into larger fields, so 23:50 plus 15 MINUTES gives 00:05 on the
        // next day.
        add(field, reschedule.amount)
    }.time
}
