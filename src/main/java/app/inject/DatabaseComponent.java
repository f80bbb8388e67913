/*
 * Wires the database layer: an application object from the ApplicationComponent feeds both an old
 * SQLite helper and a Room database, and their DAOs and the LocalBase are combined into the
 * reminder and reschedule repositories exposed through CoreDbApi. The constructor assigns the
 * provider fields in dependency order, each passed through f6.a_2.a. The two public accessors only
 * call get() on the last two fields.
 */
package app.inject;

import android.app.Application;

import ru.calredex.core_db_impl.db.olddb.DbHelper;
import ru.calredex.core_db_impl.db.olddb.LocalBase;
import ru.calredex.core_db_impl.db.olddb.LocalBase_Factory;
import ru.calredex.core_db_impl.db.olddb.OldRescheduleMapper_Factory;
import ru.calredex.core_db_impl.db.room.CallBackLtDb;
import ru.calredex.core_db_impl.db.room.dao.ReminderDao;
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao;

import appcore.ApplicationComponent;
import bindings.ViewBindings;
import database.EventsDbApi;
import database.RescheduleDbApi;
import dbcomponent.CoreDbApi;
import reminders.OldReminderMapperFactory;
import reminders.ReminderMapperFactory;
import reminders.ReminderRepositoryFactory;
import reschedules.RescheduleRepositoryFactory;

public final class DatabaseComponent implements CoreDbApi {
    public ApplicationProvider appModule;
    public g6.a_2<DbHelper> dbHelperProvider;
    public g6.a_2<LocalBase> localBaseProvider;
    public g6.a_2<CallBackLtDb> callBackDbProvider;
    public g6.a_2<ReminderDao> reminderDaoProvider;
    public g6.a_2<EventsDbApi> reminderRepositoryProvider;
    public g6.a_2<RescheduleDao> rescheduleDaoProvider;
    public g6.a_2<RescheduleDbApi> rescheduleRepositoryProvider;

    /**
     * Order matters: each provider is built from fields assigned on earlier lines, so moving a
     * line above the one it reads would hand a null provider to its factory.
     */
    public DatabaseComponent(ApplicationComponent applicationComponent) {
        this.appModule = new ApplicationProvider(applicationComponent);
        this.dbHelperProvider = f6.a_2.a(new DbHelperProvider(this.appModule));
        this.localBaseProvider = f6.a_2.a(LocalBase_Factory.create(this.dbHelperProvider));
        this.callBackDbProvider = f6.a_2.a(new DatabaseProvider(this.appModule));
        this.reminderDaoProvider = f6.a_2.a(new ReminderDaoProvider(this.callBackDbProvider));
        // The reminder repository reads both stores, LocalBase from the old helper and the Room
        // reminder DAO, together with the two mapper singletons.
        this.reminderRepositoryProvider = f6.a_2.a(new ReminderRepositoryFactory(this.localBaseProvider, this.reminderDaoProvider, ReminderMapperFactory.InstanceHolder.INSTANCE, OldReminderMapperFactory.InstanceHolder.INSTANCE, 0));
        this.rescheduleDaoProvider = f6.a_2.a(new RescheduleDaoProvider(this.callBackDbProvider));
        this.rescheduleRepositoryProvider = f6.a_2.a(new RescheduleRepositoryFactory(this.rescheduleDaoProvider, this.localBaseProvider, OldRescheduleMapper_Factory.create()));
    }

    /**
     * Adapts the ApplicationComponent into a provider; the Application it returns is the context
     * that DbHelperProvider and DatabaseProvider receive.
     */
    public static final class ApplicationProvider implements g6.a_2 {
        public final ApplicationComponent module;

        public ApplicationProvider(ApplicationComponent module) {
            this.module = module;
        }

        @Override
        public final Object get() {
            Application application = this.module.getApplication();
            ViewBindings.checkNotNull(application);
            return application;
        }
    }

    @Override
    public final RescheduleDbApi rescheduleRepository() {
        return this.rescheduleRepositoryProvider.get();
    }

    @Override
    public final EventsDbApi reminderRepository() {
        return this.reminderRepositoryProvider.get();
    }
}
