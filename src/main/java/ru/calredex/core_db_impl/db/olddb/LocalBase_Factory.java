/*
 * Each get builds a new LocalBase over the helper the provider gives; create just wraps the
 * provider in a new factory.
 */
package ru.calredex.core_db_impl.db.olddb;

import javax.inject.Provider;

public final class LocalBase_Factory implements f6.b_2<LocalBase> {
    private final Provider<DbHelper> dbHelperProvider;

    public LocalBase_Factory(Provider<DbHelper> dbHelperProvider) {
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public LocalBase get() {
        return new LocalBase(dbHelperProvider.get());
    }

    public static LocalBase_Factory create(Provider<DbHelper> dbHelperProvider) {
        return new LocalBase_Factory(dbHelperProvider);
    }
}
