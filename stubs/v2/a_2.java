// Stand-in: the shrunk helper that the first commit's DAOs call; each method hands on to Room 2.4.2:
// x = CoroutinesRoom.execute, s = CoroutinesRoom.createFlow outside a transaction,
// z = CursorUtil.getColumnIndexOrThrow.
package v2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class a_2 {
    private a_2() {
    }

    public static <R> Object x(RoomDatabase db, boolean inTransaction, Callable<R> callable,
            Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, callable, continuation);
    }

    public static <R> Flow<R> s(RoomDatabase db, String[] tableNames, Callable<R> callable) {
        return CoroutinesRoom.createFlow(db, false, tableNames, callable);
    }

    public static int z(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
