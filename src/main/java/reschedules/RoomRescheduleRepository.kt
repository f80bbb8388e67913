/*
 * Reads old reschedules from LocalBase and keeps current ones in Room; saveReschedules moves the
 * old rows into Room and then empties the old table.
 */
package reschedules

import database.RescheduleDbApi
import kotlinx.coroutines.flow.map
import reschedule.model.Reschedule
import ru.calredex.core_db_impl.db.olddb.LocalBase
import ru.calredex.core_db_impl.db.olddb.OldRescheduleMapper
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao
import ru.calredex.core_db_impl.db.room.entities.RescheduleEntity

class RoomRescheduleRepository(
    private val rescheduleDao: RescheduleDao,
    private val localBase: LocalBase,
    private val oldRescheduleMapper: OldRescheduleMapper
) : RescheduleDbApi {
    override suspend fun getReschedules(): List<Reschedule> = localBase.read(LocalBase.RESCHEDULES, oldRescheduleMapper)

    override suspend fun saveReschedules(reschedules: List<Reschedule>) {
        // Ids are reset to 0 so Room gives each moved row a new id rather than clashing with ones
        // it already holds.
        addReschedules(reschedules.map { it.copy(id = 0) })
        // Cleared only after the insert, so a failed insert keeps the old rows.
        localBase.clear(LocalBase.RESCHEDULES)
    }

    override suspend fun addReschedules(reschedules: List<Reschedule>) =
        rescheduleDao.addReschedules(reschedules.map { RescheduleEntity(it.id, it.amount, it.unit) })

    override suspend fun deleteReschedule(id: Int) = rescheduleDao.deleteRescheduleById(id)

    /**
     * The entity's number field becomes the model's amount.
     */
    override fun getAllReschedules() =
        rescheduleDao.getAllReschedules().map { list -> list.map { Reschedule(it.id, it.number, it.unit) } }
}
