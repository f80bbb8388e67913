/*
 * Backs a Room database that holds two tables, ReminderEntity and RescheduleEntity.
 * createOpenHelper wraps a RoomOpenHelper delegate, which creates, drops, migrates and validates
 * the schema at version 1, in the open helper built by the configured factory. When the database
 * opens, the delegate stores the connection and starts invalidation tracking over the two tables
 * registered by createInvalidationTracker. clearAllTables empties both tables in one transaction.
 * Each DAO getter lazily builds one DAO instance that later calls share.
 */
package ru.calredex.core_db_impl.db.room;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ru.calredex.core_db_impl.db.room.dao.ReminderDao;
import ru.calredex.core_db_impl.db.room.dao.ReminderDao_Impl;
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao;
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao_Impl;

import androidx.room.RoomDatabase;

public final class CallBackLtDb_Impl extends CallBackLtDb {
  /**
   * Set once by getReminderDao. It is volatile so the unlocked first null check there sees a fully
   * built instance.
   */
  private volatile ReminderDao _reminderDao;

  private volatile RescheduleDao _rescheduleDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. The two identical strings after the delegate
    // are the identity hash and the legacy hash that RoomOpenHelper compares with the row stored
    // in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase database) {
        final SupportSQLiteDatabase _db = database;
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReminderEntity` (`id` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `description` TEXT NOT NULL, `contactName` TEXT NOT NULL, `dateTimeEvent` INTEGER NOT NULL, `phoneNumberSearch` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. ReminderEntity, by
        // contrast, uses a TEXT key whose value the caller supplies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RescheduleEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `unit` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. On later opens RoomOpenHelper reads it back to detect a
        // schema that does not match this code. INSERT OR REPLACE keeps it a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c3c8b5d205a824f83a8fa6aa77f1461')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase database) {
        final SupportSQLiteDatabase _db = database;
        // room_master_table is not dropped here. A following createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `ReminderEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RescheduleEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // touches each registered callback (fails on a null entry)
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The connection must be stored before internalInitInvalidationTracker runs, so the
        // tracker and the DAOs work on the database that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase database) {
        // drops the FTS content sync triggers before migrating
        final ArrayList<String> _triggers = new ArrayList<>();
        final SupportSQLiteDatabase _db = database;
        // All trigger names are read and the cursor is closed before any DROP runs. This way
        // sqlite_master is not changed while it is still being read.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsReminderEntity = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are the name, SQL type, not-null flag, position in the primary key
        // (1 means first key column, 0 means not in the key), default value (none here), and a
        // created-from value of 1.
        _columnsReminderEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsReminderEntity.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsReminderEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsReminderEntity.put("contactName", new TableInfo.Column("contactName", "TEXT", true, 0, null, 1));
        _columnsReminderEntity.put("dateTimeEvent", new TableInfo.Column("dateTimeEvent", "INTEGER", true, 0, null, 1));
        _columnsReminderEntity.put("phoneNumberSearch", new TableInfo.Column("phoneNumberSearch", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysReminderEntity = new HashSet<>(0);
        final HashSet _indicesReminderEntity = new HashSet<>(0);
        final TableInfo _infoReminderEntity = new TableInfo("ReminderEntity", _columnsReminderEntity, _foreignKeysReminderEntity, _indicesReminderEntity);
        final TableInfo _existingReminderEntity = TableInfo.read(_db, "ReminderEntity");
        // TableInfo.read describes the table as it exists on disk. Any difference in columns,
        // types, nullability or key positions fails validation, and the message shows both
        // descriptions. RescheduleEntity is then not checked at all.
        if (!_infoReminderEntity.equals(_existingReminderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReminderEntity(ru.calredex.core_db_impl.db.room.entities.ReminderEntity).\n"
                  + " Expected:\n" + _infoReminderEntity + "\n"
                  + " Found:\n" + _existingReminderEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsRescheduleEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsRescheduleEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRescheduleEntity.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsRescheduleEntity.put("unit", new TableInfo.Column("unit", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRescheduleEntity = new HashSet<>(0);
        final HashSet _indicesRescheduleEntity = new HashSet<>(0);
        final TableInfo _infoRescheduleEntity = new TableInfo("RescheduleEntity", _columnsRescheduleEntity, _foreignKeysRescheduleEntity, _indicesRescheduleEntity);
        final TableInfo _existingRescheduleEntity = TableInfo.read(_db, "RescheduleEntity");
        if (!_infoRescheduleEntity.equals(_existingRescheduleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RescheduleEntity(ru.calredex.core_db_impl.db.room.entities.RescheduleEntity).\n"
                  + " Expected:\n" + _infoRescheduleEntity + "\n"
                  + " Found:\n" + _existingRescheduleEntity);
        }
        // Reached only when both on-disk tables equal the expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c3c8b5d205a824f83a8fa6aa77f1461", "5c3c8b5d205a824f83a8fa6aa77f1461");
    final Context _context = config.context;
    final String _name = config.name;
    // Fails before any helper is built. The name may be null, which the framework open helper
    // treats as an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // the configured factory builds the framework open helper
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. Only the two listed
    // tables are observed for changes.
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ReminderEntity","RescheduleEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _database = super.getOpenHelper().getWritableDatabase();
    final SupportSQLiteDatabase _db;
    try {
      super.beginTransaction();
      _db = _database;
      _db.execSQL("DELETE FROM `ReminderEntity`");
      _db.execSQL("DELETE FROM `RescheduleEntity`");
      super.setTransactionSuccessful();
    } catch(Throwable catchDb) {
      super.endTransaction();
      final SupportSQLiteDatabase _failedDb = _database;
      _failedDb.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_failedDb.inTransaction()) {
        _failedDb.execSQL("VACUUM");
      }
      throw catchDb;
    }
    super.endTransaction();
    // A full WAL checkpoint writes the logged changes into the main file. VACUUM is skipped while
    // a transaction is still open, for example when the caller holds an outer transaction, because
    // SQLite rejects VACUUM inside one.
    _db.query("PRAGMA wal_checkpoint(FULL)").close();
    if (!_db.inTransaction()) {
      _db.execSQL("VACUUM");
    }
  }

  @Override
  public ReminderDao getReminderDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The locked
    // recheck ensures at most one ReminderDao_Impl is ever assigned.
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  @Override
  public RescheduleDao getRescheduleDao() {
    // Same pattern as getReminderDao, so at most one RescheduleDao_Impl is shared per database
    // instance.
    if (_rescheduleDao != null) {
      return _rescheduleDao;
    } else {
      synchronized(this) {
        if(_rescheduleDao == null) {
          _rescheduleDao = new RescheduleDao_Impl(this);
        }
        return _rescheduleDao;
      }
    }
  }
}
