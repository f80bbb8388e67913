/*
 * Maps each reschedule unit to the plurals resource used to word an amount of it.
 */
package ui

import com.cherepanovky.callbackit.R
import reschedule.model.RescheduleUnit

/**
 * The plural text of a reschedule unit, as in "15 minutes".
 */
class RescheduleFormatter {
    /**
     * Returns a plurals resource id, not text, so a quantity must still be applied to it.
     */
    fun getPlurals(unit: RescheduleUnit): Int = when (unit) {
        RescheduleUnit.MINUTES -> R.plurals.reschedule_minutes
        RescheduleUnit.HOURS -> R.plurals.reschedule_hours
        RescheduleUnit.DAYS -> R.plurals.reschedule_days
    }
}
