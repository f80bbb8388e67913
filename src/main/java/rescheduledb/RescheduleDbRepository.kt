/*
 * Passes each call on to RescheduleDbApi; a single added option is wrapped in a one-item list, and
 * getReschedules maps to getAllReschedules, not to the API's own getReschedules.
 */
package rescheduledb

import database.RescheduleDbApi
import reschedule.model.Reschedule
import reschedule.repository.RescheduleRepository

class RescheduleDbRepository(private val rescheduleDbApi: RescheduleDbApi) : RescheduleRepository {
    override suspend fun addReschedule(reschedule: Reschedule) = rescheduleDbApi.addReschedules(listOf(reschedule))

    override suspend fun addReschedules(reschedules: List<Reschedule>) = rescheduleDbApi.addReschedules(reschedules)

    override suspend fun deleteReschedules(id: Int) = rescheduleDbApi.deleteReschedule(id)

    override fun getReschedules() = rescheduleDbApi.getAllReschedules()
}
