/*
 * Takes the Room database from its provider and returns its reschedule DAO. It throws
 * NullPointerException when getRescheduleDao yields null, so consumers of this provider do not
 * receive a null DAO from it.
 */
package app.inject;

import kotlin.jvm.internal.Intrinsics;

import ru.calredex.core_db_impl.db.room.CallBackLtDb;
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao;

public final class RescheduleDaoProvider implements f6.b_2 {
    public final g6.a_2<CallBackLtDb> dbProvider;

    public RescheduleDaoProvider(g6.a_2<CallBackLtDb> dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        CallBackLtDb db = this.dbProvider.get();
        Intrinsics.checkNotNullParameter(db, "db");
        RescheduleDao rescheduleDao = db.getRescheduleDao();
        if (rescheduleDao != null) {
            return rescheduleDao;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
