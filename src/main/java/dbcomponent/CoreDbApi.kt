/*
 * Gives the reschedule options store and the reminders store, as interfaces.
 */
package dbcomponent

import database.EventsDbApi
import database.RescheduleDbApi

interface CoreDbApi {
    fun rescheduleRepository(): RescheduleDbApi

    fun reminderRepository(): EventsDbApi
}
