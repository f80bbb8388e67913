/*
 * Takes the Room database from its provider and returns its reminder DAO. A null database fails
 * the Intrinsics check, and a null DAO is turned into a NullPointerException rather than returned.
 */
package app.inject;

import kotlin.jvm.internal.Intrinsics;

import ru.calredex.core_db_impl.db.room.CallBackLtDb;
import ru.calredex.core_db_impl.db.room.dao.ReminderDao;

public final class ReminderDaoProvider implements f6.b_2 {
    public final g6.a_2<CallBackLtDb> dbProvider;

    public ReminderDaoProvider(g6.a_2<CallBackLtDb> dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        CallBackLtDb db = this.dbProvider.get();
        Intrinsics.checkNotNullParameter(db, "db");
        ReminderDao reminderDao = db.getReminderDao();
        if (reminderDao != null) {
            return reminderDao;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
