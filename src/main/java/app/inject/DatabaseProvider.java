/*
 * Builds the Room database by hand. It takes a context and assembles a DatabaseConfiguration for a
 * database named CallBackLtDb, then loads the generated implementation class by reflection and
 * initializes it with that configuration. Each get() call constructs and initializes a new
 * instance.
 */
package app.inject;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import ru.calredex.core_db_impl.db.room.CallBackLtDb;


public final class DatabaseProvider implements f6.b_2 {
    public final g6.a_2<Context> contextProvider;

    public DatabaseProvider(g6.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        Intrinsics.checkNotNullParameter(context, "context");
        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        // The migration container is left empty, and the same Room I/O executor is passed twice in
        // the configuration below.
        RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
        Executor executor = ArchTaskExecutor.getIOThreadExecutor();
        // journal mode: write-ahead logging on regular devices, truncate on low-RAM devices or without an activity service
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        DatabaseConfiguration configuration = new DatabaseConfiguration(context, "CallBackLtDb", openHelperFactory, migrations, null, false, (activityManager == null || activityManager.isLowRamDevice()) ? RoomDatabase.JournalMode.TRUNCATE : RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING, executor, executor, false, true, false, null);
        // Derives the generated class name: the canonical name without its package, with dots
        // turned into underscores, plus _Impl. If CallBackLtDb is top-level in
        // ru.calredex.core_db_impl.db.room, this gives
        // ru.calredex.core_db_impl.db.room.CallBackLtDb_Impl. A nested Outer.Inner would give
        // Outer_Inner_Impl in that package.
        String canonicalName = CallBackLtDb.class.getCanonicalName();
        String name = CallBackLtDb.class.getPackage().getName();
        String replace = (!name.isEmpty() ? canonicalName.substring(name.length() + 1) : canonicalName).replace('.', '_');
        String str = replace + "_Impl";
        try {
            RoomDatabase database = (RoomDatabase) Class.forName(name.isEmpty() ? str : name + '.' + str).newInstance();
            // init runs before the cast and return, so the database handed out is already
            // configured; reflection failures are rethrown as unchecked RuntimeExceptions naming
            // the class.
            database.init(configuration);
            return (CallBackLtDb) database;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for " + CallBackLtDb.class.getCanonicalName() + ". " + str + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor" + CallBackLtDb.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of " + CallBackLtDb.class.getCanonicalName());
        }
    }
}
