/*
 * Supplies a new DbHelper on each get(), built from the context that the ApplicationProvider
 * returns; the Intrinsics check throws if that context is null.
 */
package app.inject;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import ru.calredex.core_db_impl.db.olddb.DbHelper;

public final class DbHelperProvider implements f6.b_2 {
    public final g6.a_2<Context> contextProvider;

    public DbHelperProvider(DatabaseComponent.ApplicationProvider applicationProvider) {
        this.contextProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        Intrinsics.checkNotNullParameter(context, "context");
        return new DbHelper(context);
    }
}
