/*
 * Stores and reads reminder rows in the ReminderEntity table through Room. Writes (single insert,
 * batch insert, update, delete by id) are suspending calls on Room's write path, and each runs
 * inside its own explicit transaction. Reads come in three kinds: one-shot suspending calls, one
 * blocking call, and Flows that Room re-queries whenever ReminderEntity changes. Every read finds
 * the six columns by name and builds a ReminderEntity from them. The shared Converters instance
 * turns the event Date into a stored number on write and back into a Date on read.
 */
package ru.calredex.core_db_impl.db.room.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import ru.calredex.core_db_impl.db.room.Converters;
import ru.calredex.core_db_impl.db.room.entities.ReminderEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Adapters and the shared delete statement are built once in the constructor and reused by every
 * call on this instance, so their SQL is not recompiled per call.
 */
public final class ReminderDao_Impl implements ReminderDao {
    /**
     * The database that every adapter, statement, query and transaction in this DAO is tied to.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ReminderEntity> __insertionAdapterOfReminderEntity;

    /**
     * One Converters instance serves every bind and every row mapping here: dateToTimestamp on the
     * way in, fromTimestamp on the way out.
     */
    private final Converters __converters = new Converters();

    /**
     * Used only by updateReminder; its bind fills seven placeholders, one more than the insert
     * adapter, because the id also feeds the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<ReminderEntity> __updateAdapterOfReminderEntity;

    /**
     * Compiled once and lent out per delete call through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteReminderById;

    public ReminderDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE makes a reminder whose id already exists overwrite the stored row
        // instead of failing, so insertReminder also works as an upsert.
        this.__insertionAdapterOfReminderEntity = new EntityInsertionAdapter<ReminderEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ReminderEntity` (`id`,`phoneNumber`,`description`,`contactName`,`dateTimeEvent`,`phoneNumberSearch`) VALUES (?,?,?,?,?,?)";
            }

            @java.lang.Override
            public void bind(final SupportSQLiteStatement statement,
                    final ReminderEntity entity) {
                // Placeholders are 1-based and follow the column list of the query: 1 id, 2
                // phoneNumber, 3 description, 4 contactName, 5 dateTimeEvent, 6 phoneNumberSearch;
                // changing the order on one side means changing the other. Each nullable field
                // goes through bindNull so that a null never reaches bindString.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getPhoneNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPhoneNumber());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                if (entity.getContactName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContactName());
                }
                // The Date becomes a Long before binding; a null Long is stored as SQL NULL, so a
                // reminder can exist with no event time.
                final Long _tmp = __converters.dateToTimestamp(entity.getDateTimeEvent());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                if (entity.getPhoneNumberSearch() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPhoneNumberSearch());
                }
            }
        };
        // UPDATE OR REPLACE rewrites all six columns of the row whose id matches. If no row has
        // that id, nothing changes. If the new values clash with a uniqueness constraint, SQLite
        // deletes the clashing row before writing.
        this.__updateAdapterOfReminderEntity = new EntityDeletionOrUpdateAdapter<ReminderEntity>(__db) {
            @java.lang.Override
            public String createQuery() {
                return "UPDATE OR REPLACE `ReminderEntity` SET `id` = ?,`phoneNumber` = ?,`description` = ?,`contactName` = ?,`dateTimeEvent` = ?,`phoneNumberSearch` = ? WHERE `id` = ?";
            }

            @java.lang.Override
            public void bind(final SupportSQLiteStatement statement,
                    final ReminderEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getPhoneNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPhoneNumber());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                if (entity.getContactName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContactName());
                }
                final Long _tmp = __converters.dateToTimestamp(entity.getDateTimeEvent());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                if (entity.getPhoneNumberSearch() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPhoneNumberSearch());
                }
                // Placeholder 7 is the WHERE id and gets the same value as placeholder 1, so the
                // row is located and written back under its own key.
                if (entity.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getId());
                }
            }
        };
        // The shared DELETE. Each use must pair acquire with release so that later calls can reuse
        // the compiled statement.
        this.__preparedStmtOfDeleteReminderById = new SharedSQLiteStatement(__db) {
            @java.lang.Override
            public String createQuery() {
                return "DELETE FROM ReminderEntity WHERE id = ? ";
            }
        };
    }

    @java.lang.Override
    public Object insertReminder(final ReminderEntity reminder,
            final Continuation<? super Unit> $completion) {
        // Passing true runs the callable on Room's transaction path. Commit still depends on the
        // explicit steps: if insert throws before setTransactionSuccessful, endTransaction in the
        // finally block rolls the write back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfReminderEntity.insert(reminder);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Object insertReminders(final List<ReminderEntity> reminders,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The list overload binds and executes the insert once per element inside this
                    // single transaction, so either every reminder is stored or, after an
                    // exception, none are. An empty list commits an empty transaction.
                    __insertionAdapterOfReminderEntity.insert(reminders);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Object updateReminder(final ReminderEntity reminder,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE. Its affected-row count is
                    // discarded, so updating an id that is not stored completes without any
                    // signal.
                    __updateAdapterOfReminderEntity.handle(reminder);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Object deleteReminderById(final String id,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @java.lang.Override
            public Unit call() throws Exception {
                // The id is bound before the transaction begins. A null id is bound as NULL, and
                // because id = NULL is never true in SQL, the DELETE then removes nothing.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReminderById.acquire();
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, id);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Release sits in the same finally block after endTransaction, so the shared
                    // statement goes back even when the delete throws.
                    __preparedStmtOfDeleteReminderById.release(_stmt);
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Flow<List<ReminderEntity>> getRemindersBetweenDates(final long startDate,
            final long endDate) {
        // BETWEEN includes both ends, so rows whose dateTimeEvent equals startDate or endDate are
        // returned; if startDate is greater than endDate, the list is empty. The bounds are
        // compared with the stored number, so they must use the same scale that dateToTimestamp
        // writes.
        final String _sql = "SELECT * FROM ReminderEntity WHERE dateTimeEvent BETWEEN ? AND ? ";
        // acquire takes a pooled query sized for two arguments: startDate is bound at index 1 and
        // endDate at index 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        // createFlow reruns call whenever Room reports a change to ReminderEntity and emits a
        // fresh list each time. The bound dates stay fixed for the whole life of the flow.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"ReminderEntity"}, new Callable<List<ReminderEntity>>() {
            // The query stays acquired for the flow's lifetime and is released once the callable is collected
            @java.lang.Override
            public void finalize() {
                _statement.release();
            }

            @java.lang.Override
            public List<ReminderEntity> call() throws Exception {
                // Only the cursor is closed after each run; the statement stays open because every
                // re-query reuses it.
                Cursor _cursor = __db.query(_statement, null);
                try {
                    // Columns are looked up by name because SELECT * fixes no order. A missing
                    // column makes getColumnIndexOrThrow throw rather than read the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
                    final int _cursorIndexOfDateTimeEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeEvent");
                    final int _cursorIndexOfPhoneNumberSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberSearch");
                    // Capacity comes from getCount. No matching rows gives an empty list, not
                    // null.
                    final List<ReminderEntity> _result = new ArrayList<ReminderEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ReminderEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpContactName;
                        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                        final Long _tmpDateTimeEvent;
                        // The isNull check is needed because getLong cannot signal a NULL column.
                        // Without it, a reminder with no time would come back with some number as
                        // its time; with it, NULL stays null.
                        if (_cursor.isNull(_cursorIndexOfDateTimeEvent)) {
                            _tmpDateTimeEvent = null;
                        } else {
                            _tmpDateTimeEvent = _cursor.getLong(_cursorIndexOfDateTimeEvent);
                        }
                        final Date _tmpDateTimeEvent1;
                        // fromTimestamp receives null for a NULL column, so the Date passed to the
                        // entity can be null.
                        _tmpDateTimeEvent1 = __converters.fromTimestamp(_tmpDateTimeEvent);
                        final String _tmpPhoneNumberSearch;
                        _tmpPhoneNumberSearch = _cursor.getString(_cursorIndexOfPhoneNumberSearch);
                        // Arguments are positional and must follow the order of the ReminderEntity
                        // constructor.
                        _item = new ReminderEntity(_tmpId,_tmpPhoneNumber,_tmpDescription,_tmpContactName,_tmpDateTimeEvent1,_tmpPhoneNumberSearch);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Unlike the other reads, this one blocks and queries on the calling thread, returning a
     * single snapshot.
     */
    @java.lang.Override
    public List<ReminderEntity> getRemindersAfterDate(final long startDate) {
        // >= makes startDate inclusive. There is no upper bound and no ORDER BY, so rows come back
        // in whatever order SQLite yields.
        final String _sql = "SELECT * FROM ReminderEntity WHERE dateTimeEvent >= ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        // Room rejects a blocking query issued from a thread that is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfDateTimeEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeEvent");
            final int _cursorIndexOfPhoneNumberSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberSearch");
            final List<ReminderEntity> _result = new ArrayList<ReminderEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReminderEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpContactName;
                _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                final Long _tmpDateTimeEvent;
                if (_cursor.isNull(_cursorIndexOfDateTimeEvent)) {
                    _tmpDateTimeEvent = null;
                } else {
                    _tmpDateTimeEvent = _cursor.getLong(_cursorIndexOfDateTimeEvent);
                }
                final Date _tmpDateTimeEvent1;
                _tmpDateTimeEvent1 = __converters.fromTimestamp(_tmpDateTimeEvent);
                final String _tmpPhoneNumberSearch;
                _tmpPhoneNumberSearch = _cursor.getString(_cursorIndexOfPhoneNumberSearch);
                _item = new ReminderEntity(_tmpId,_tmpPhoneNumber,_tmpDescription,_tmpContactName,_tmpDateTimeEvent1,_tmpPhoneNumberSearch);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The one-shot statement goes back to the pool after the cursor closes, even if
            // mapping threw.
            _statement.release();
        }
    }

    @java.lang.Override
    public Object getReminderByPhoneNumber(final String phoneNumber,
            final Continuation<? super ReminderEntity> $completion) {
        // The match is on phoneNumberSearch, not phoneNumber, so callers must pass the value in
        // the form stored in that column. DESC with LIMIT 1 keeps the reminder with the greatest
        // dateTimeEvent. SQLite sorts NULL lowest, so a reminder with no time is chosen only when
        // no reminder for that number has a time.
        final String _sql = "SELECT * FROM ReminderEntity WHERE phoneNumberSearch = ? ORDER BY dateTimeEvent DESC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null number binds NULL, and = NULL matches no row, so the call returns null.
        if (phoneNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, phoneNumber);
        }
        // false means the read runs outside a transaction. The statement is released inside call,
        // so it belongs to this single execution.
        return CoroutinesRoom.execute(__db, false, new Callable<ReminderEntity>() {
            @java.lang.Override
            public ReminderEntity call() throws Exception {
                Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
                    final int _cursorIndexOfDateTimeEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeEvent");
                    final int _cursorIndexOfPhoneNumberSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberSearch");
                    final ReminderEntity _result;
                    // moveToFirst returns false on an empty cursor, which yields a null result
                    // instead of an exception.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpContactName;
                        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                        final Long _tmpDateTimeEvent;
                        if (_cursor.isNull(_cursorIndexOfDateTimeEvent)) {
                            _tmpDateTimeEvent = null;
                        } else {
                            _tmpDateTimeEvent = _cursor.getLong(_cursorIndexOfDateTimeEvent);
                        }
                        final Date _tmpDateTimeEvent1;
                        _tmpDateTimeEvent1 = __converters.fromTimestamp(_tmpDateTimeEvent);
                        final String _tmpPhoneNumberSearch;
                        _tmpPhoneNumberSearch = _cursor.getString(_cursorIndexOfPhoneNumberSearch);
                        _result = new ReminderEntity(_tmpId,_tmpPhoneNumber,_tmpDescription,_tmpContactName,_tmpDateTimeEvent1,_tmpPhoneNumberSearch);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Object getAllReminders(final Continuation<? super List<ReminderEntity>> $completion) {
        // No WHERE and no ORDER BY: every row is returned once, in SQLite's order. An empty table
        // gives an empty list.
        final String _sql = "SELECT * FROM ReminderEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<ReminderEntity>>() {
            @java.lang.Override
            public List<ReminderEntity> call() throws Exception {
                Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
                    final int _cursorIndexOfDateTimeEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeEvent");
                    final int _cursorIndexOfPhoneNumberSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberSearch");
                    final List<ReminderEntity> _result = new ArrayList<ReminderEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ReminderEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpContactName;
                        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                        final Long _tmpDateTimeEvent;
                        if (_cursor.isNull(_cursorIndexOfDateTimeEvent)) {
                            _tmpDateTimeEvent = null;
                        } else {
                            _tmpDateTimeEvent = _cursor.getLong(_cursorIndexOfDateTimeEvent);
                        }
                        final Date _tmpDateTimeEvent1;
                        _tmpDateTimeEvent1 = __converters.fromTimestamp(_tmpDateTimeEvent);
                        final String _tmpPhoneNumberSearch;
                        _tmpPhoneNumberSearch = _cursor.getString(_cursorIndexOfPhoneNumberSearch);
                        _item = new ReminderEntity(_tmpId,_tmpPhoneNumber,_tmpDescription,_tmpContactName,_tmpDateTimeEvent1,_tmpPhoneNumberSearch);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Object getReminderById(final String id,
            final Continuation<? super ReminderEntity> $completion) {
        // Only the first matching row is mapped; any further matches are ignored, and no match
        // gives null.
        final String _sql = "SELECT * FROM ReminderEntity WHERE id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the result is null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return CoroutinesRoom.execute(__db, false, new Callable<ReminderEntity>() {
            @java.lang.Override
            public ReminderEntity call() throws Exception {
                Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
                    final int _cursorIndexOfDateTimeEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeEvent");
                    final int _cursorIndexOfPhoneNumberSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberSearch");
                    final ReminderEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpContactName;
                        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                        final Long _tmpDateTimeEvent;
                        if (_cursor.isNull(_cursorIndexOfDateTimeEvent)) {
                            _tmpDateTimeEvent = null;
                        } else {
                            _tmpDateTimeEvent = _cursor.getLong(_cursorIndexOfDateTimeEvent);
                        }
                        final Date _tmpDateTimeEvent1;
                        _tmpDateTimeEvent1 = __converters.fromTimestamp(_tmpDateTimeEvent);
                        final String _tmpPhoneNumberSearch;
                        _tmpPhoneNumberSearch = _cursor.getString(_cursorIndexOfPhoneNumberSearch);
                        _result = new ReminderEntity(_tmpId,_tmpPhoneNumber,_tmpDescription,_tmpContactName,_tmpDateTimeEvent1,_tmpPhoneNumberSearch);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @java.lang.Override
    public Flow<List<String>> getYears() {
        // dateTimeEvent / 1000 divides one integer by another, so the stored value is treated as
        // milliseconds and its sub-second part is dropped (1500 becomes 1). 'unixepoch' then reads
        // the result as seconds, and '%Y' yields the year as text in UTC. GROUP BY year keeps one
        // row per distinct year, with no ORDER BY, and all NULL dates collapse into one NULL-year
        // row.
        final String _sql = "SELECT strftime('%Y', dateTimeEvent / 1000, 'unixepoch') as year FROM ReminderEntity GROUP BY year";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-queried after every ReminderEntity change, so the year list tracks reminders as they
        // are added, moved or deleted.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"ReminderEntity"}, new Callable<List<String>>() {
            // The query stays acquired for the flow's lifetime and is released once the callable is collected
            @java.lang.Override
            public void finalize() {
                _statement.release();
            }

            @java.lang.Override
            public List<String> call() throws Exception {
                Cursor _cursor = __db.query(_statement, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Reads column 0, the only column the query selects.
                        _item = _cursor.getString(0);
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
