/*
 * Stores and reads reschedule entries, each a number paired with a RescheduleUnit, in the
 * RescheduleEntity table through Room. Inserts and deletes are suspending calls that each run in
 * their own transaction on Room's write path. getAllReschedules returns a Flow that re-queries
 * whenever the table changes. The unit is stored as an int via the shared Converters, so
 * rescheduleUnitToInt and intToRescheduleUnit must stay inverse for stored rows to read back as
 * written.
 */
package ru.calredex.core_db_impl.db.room.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import reschedule.model.RescheduleUnit;

import ru.calredex.core_db_impl.db.room.Converters;
import ru.calredex.core_db_impl.db.room.entities.RescheduleEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class RescheduleDao_Impl implements RescheduleDao {
    private final RoomDatabase __db;

    /**
     * Backs both addReschedule and addReschedules; its bind fills three placeholders from a
     * RescheduleEntity.
     */
    private final EntityInsertionAdapter<RescheduleEntity> __insertionAdapterOfRescheduleEntity;

    private final Converters __converters = new Converters();

    /**
     * Compiled once and lent out per deleteRescheduleById call through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteRescheduleById;

    public RescheduleDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRescheduleEntity = new EntityInsertionAdapter<RescheduleEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 is
                // inserted without a given key, and SQLite picks one if id is an integer primary
                // key. Any other id replaces the row that already holds it, because of OR REPLACE.
                return "INSERT OR REPLACE INTO `RescheduleEntity` (`id`,`number`,`unit`) VALUES (nullif(?, 0),?,?)";
            }

            @java.lang.Override
            public void bind(final SupportSQLiteStatement statement,
                    final RescheduleEntity entity) {
                // These are primitive fields, so they are bound directly with no null branch; the
                // unit goes in as the int from rescheduleUnitToInt.
                statement.bindLong(1, ((long)entity.getId()));
                statement.bindLong(2, ((long)entity.getNumber()));
                statement.bindLong(3, ((long)__converters.rescheduleUnitToInt(entity.getUnit())));
            }
        };
        this.__preparedStmtOfDeleteRescheduleById = new SharedSQLiteStatement(__db) {
            @java.lang.Override
            public String createQuery() {
                return "DELETE FROM RescheduleEntity WHERE id = ?";
            }
        };
    }

    @java.lang.Override
    public Object addReschedule(final RescheduleEntity reschedule,
            final Continuation<? super Unit> $completion) {
        // true selects Room's transaction path. The explicit transaction rolls back in finally if
        // insert throws before setTransactionSuccessful.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRescheduleEntity.insert(reschedule);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Object addReschedules(final List<RescheduleEntity> reschedules,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Every element is inserted in this single transaction, so an exception on any
                    // one rolls back the whole list.
                    __insertionAdapterOfRescheduleEntity.insert(reschedules);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Object deleteRescheduleById(final int id,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRescheduleById.acquire();
                // The id is a primitive int, so there is no NULL case. An id with no row deletes
                // nothing and still completes.
                _stmt.bindLong(1, ((long)id));
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction in the same finally block, so the shared
                    // statement is returned even when the delete fails.
                    __preparedStmtOfDeleteRescheduleById.release(_stmt);
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Flow<List<RescheduleEntity>> getAllReschedules() {
        final String _sql = "SELECT * FROM RescheduleEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room reruns call after each change to RescheduleEntity. Only the cursor is closed per
        // run, because the statement is reused for every re-query.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"RescheduleEntity"}, new Callable<List<RescheduleEntity>>() {
            // The query stays acquired for the flow's lifetime and is released once the callable is collected
            @java.lang.Override
            public void finalize() {
                _statement.release();
            }

            @java.lang.Override
            public List<RescheduleEntity> call() throws Exception {
                Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    // No ORDER BY, so entries arrive in SQLite's order. An empty table yields an
                    // empty list.
                    final List<RescheduleEntity> _result = new ArrayList<RescheduleEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RescheduleEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        final RescheduleUnit _tmpUnit;
                        final int _tmpUnit1;
                        // The stored int is read first and then mapped back through
                        // intToRescheduleUnit, reversing the conversion done in bind.
                        _tmpUnit1 = _cursor.getInt(_cursorIndexOfUnit);
                        _tmpUnit = __converters.intToRescheduleUnit(_tmpUnit1);
                        _item = new RescheduleEntity(_tmpId,_tmpNumber,_tmpUnit);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
