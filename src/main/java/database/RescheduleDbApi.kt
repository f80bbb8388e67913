/*
 * Declares the reschedule options store. getReschedules and saveReschedules move options out of
 * the old store. addReschedules, deleteReschedule by integer id and the getAllReschedules Flow
 * work on the Room store.
 */
package database

import kotlinx.coroutines.flow.Flow
import reschedule.model.Reschedule

/**
 * The reschedule options store: Room, and the old store whose options are moved into it.
 */
interface RescheduleDbApi {
    /** The options kept in the old store. */
    suspend fun getReschedules(): List<Reschedule>

    /** Stores the options moved from the old store under new ids, then empties the old store's options. */
    suspend fun saveReschedules(reschedules: List<Reschedule>)

    suspend fun addReschedules(reschedules: List<Reschedule>)

    suspend fun deleteReschedule(id: Int)

    fun getAllReschedules(): Flow<List<Reschedule>>
}
