/*
 * Reschedule options: add one or many, delete one by id, and watch all of them as a Flow.
 */
package reschedule.repository

import kotlinx.coroutines.flow.Flow
import reschedule.model.Reschedule

interface RescheduleRepository {
    suspend fun addReschedule(reschedule: Reschedule)

    suspend fun addReschedules(reschedules: List<Reschedule>)

    suspend fun deleteReschedules(id: Int)

    fun getReschedules(): Flow<List<Reschedule>>
}
