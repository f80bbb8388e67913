/*
 * Each get asks both providers and both mapper factories anew and builds a new
 * RoomReminderRepository, so whether the LocalBase and DAO are shared depends on what the
 * providers return.
 */
package reminders;

import database.EventsDbApi;

import javax.inject.Provider;

import ru.calredex.core_db_impl.db.olddb.LocalBase;
import ru.calredex.core_db_impl.db.room.dao.ReminderDao;

/**
 * Builds the reminder repository over Room and the old store on each get.
 */
public final class ReminderRepositoryFactory implements f6.b_2<EventsDbApi> {
    /**
     * Providers rather than instances, so the old store and the DAO are obtained only when get
     * runs.
     */
    private final Provider<LocalBase> localBaseProvider;
    private final Provider<ReminderDao> reminderDaoProvider;
    private final ReminderMapperFactory reminderMapperFactory;
    private final OldReminderMapperFactory oldReminderMapperFactory;
    public final int id;

    public ReminderRepositoryFactory(Provider<LocalBase> localBaseProvider, Provider<ReminderDao> reminderDaoProvider,
                                     ReminderMapperFactory reminderMapperFactory,
                                     OldReminderMapperFactory oldReminderMapperFactory, int id) {
        this.localBaseProvider = localBaseProvider;
        this.reminderDaoProvider = reminderDaoProvider;
        this.reminderMapperFactory = reminderMapperFactory;
        this.oldReminderMapperFactory = oldReminderMapperFactory;
        this.id = id;
    }

    @Override
    public EventsDbApi get() {
        // Argument order must match RoomReminderRepository's constructor: store, DAO, mapper,
        // old-row mapper.
        return new RoomReminderRepository(localBaseProvider.get(), reminderDaoProvider.get(),
                reminderMapperFactory.get(), oldReminderMapperFactory.get());
    }
}
