/*
 * Each get asks all three providers and builds a new RoomRescheduleRepository, so whether the DAO,
 * old store and mapper are shared depends on those providers.
 */
package reschedules;

import database.RescheduleDbApi;

import javax.inject.Provider;

import ru.calredex.core_db_impl.db.olddb.LocalBase;
import ru.calredex.core_db_impl.db.olddb.OldRescheduleMapper;
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao;

/**
 * Builds the reschedule repository over Room and the old store on each get.
 */
public final class RescheduleRepositoryFactory implements f6.b_2<RescheduleDbApi> {
    /**
     * Held as providers, so nothing is created until get runs.
     */
    private final Provider<RescheduleDao> rescheduleDaoProvider;
    private final Provider<LocalBase> localBaseProvider;
    private final Provider<OldRescheduleMapper> oldRescheduleMapperProvider;

    public RescheduleRepositoryFactory(Provider<RescheduleDao> rescheduleDaoProvider, Provider<LocalBase> localBaseProvider,
                                       Provider<OldRescheduleMapper> oldRescheduleMapperProvider) {
        this.rescheduleDaoProvider = rescheduleDaoProvider;
        this.localBaseProvider = localBaseProvider;
        this.oldRescheduleMapperProvider = oldRescheduleMapperProvider;
    }

    @Override
    public RescheduleDbApi get() {
        // Arguments follow RoomRescheduleRepository's constructor order: DAO, old store, mapper.
        return new RoomRescheduleRepository(rescheduleDaoProvider.get(), localBaseProvider.get(),
                oldRescheduleMapperProvider.get());
    }
}
