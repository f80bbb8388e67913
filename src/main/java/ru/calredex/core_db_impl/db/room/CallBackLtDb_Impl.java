package ru.calredex.core_db_impl.db.room;

import android.content.Context;
import android.database.Cursor;

import b1.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ru.calredex.core_db_impl.db.room.dao.ReminderDao;
import ru.calredex.core_db_impl.db.room.dao.ReminderDao_Impl;
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao;
import ru.calredex.core_db_impl.db.room.dao.RescheduleDao_Impl;

import x0.c_2;
import x0.j_2;
import x0.k_2;
import x0.l_2;

/**
 * Holds the ReminderEntity and RescheduleEntity tables; each DAO is built lazily, at most once per
 * instance.
 */
public final class CallBackLtDb_Impl extends CallBackLtDb {
  /**
   * Volatile so the unlocked read in the getter never sees a half-built DAO from another thread.
   */
  private volatile ReminderDao _reminderDao;

  private volatile RescheduleDao _rescheduleDao;

  @Override
  public a1.b_2 createOpenHelper(final c_2 config) {
    final l_2 _openCallback = new l_2(config, new l_2.a_2(1) {
      @Override
      public void createAllTables(final a1.a_2 database) {
        final b1.a_2 _db = (b1.a_2) database;
        // Every column is NOT NULL; onValidateSchema must list exactly these columns, or opening
        // reports a mismatch.
        _db.a("CREATE TABLE IF NOT EXISTS `ReminderEntity` (`id` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `description` TEXT NOT NULL, `contactName` TEXT NOT NULL, `dateTimeEvent` INTEGER NOT NULL, `phoneNumberSearch` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.a("CREATE TABLE IF NOT EXISTS `RescheduleEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `unit` INTEGER NOT NULL)");
        _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at this id, so running this again overwrites the hash
        // instead of failing on the primary key.
        _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c3c8b5d205a824f83a8fa6aa77f1461')");
      }

      @Override
      public void dropAllTables(final a1.a_2 database) {
        final b1.a_2 _db = (b1.a_2) database;
        // Only the entity tables are dropped; room_master_table stays.
        _db.a("DROP TABLE IF EXISTS `ReminderEntity`");
        _db.a("DROP TABLE IF EXISTS `RescheduleEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // touches each registered callback (fails on a null entry)
            ((k_2.a_2) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onCreate(final a1.a_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((k_2.a_2) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onOpen(final a1.a_2 _db) {
        // Set before the invalidation tracker and callbacks run, so they see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((k_2.a_2) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onPreMigrate(final a1.a_2 database) {
        // drops the FTS content sync triggers before migrating
        final ArrayList<String> _triggers = new ArrayList<>();
        final b1.a_2 _db = (b1.a_2) database;
        // Names are gathered and the cursor closed before any drop, so nothing is dropped while
        // sqlite_master is still being read.
        final Cursor _cursor = _db.c("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Triggers without this prefix survive the migration.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.a("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public void onPostMigrate(final a1.a_2 _db) {
      }

      @Override
      public l_2.b_2 onValidateSchema(
          final a1.a_2 _db) {
        // These entries must mirror the CREATE TABLE statement above; any difference makes the
        // equality check fail.
        final HashMap<String, z0.a_2.a_3> _columnsReminderEntity = new HashMap<String, z0.a_2.a_3>(6);
        _columnsReminderEntity.put("id", new z0.a_2.a_3("id", "TEXT", true, 1, null, 1));
        _columnsReminderEntity.put("phoneNumber", new z0.a_2.a_3("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsReminderEntity.put("description", new z0.a_2.a_3("description", "TEXT", true, 0, null, 1));
        _columnsReminderEntity.put("contactName", new z0.a_2.a_3("contactName", "TEXT", true, 0, null, 1));
        _columnsReminderEntity.put("dateTimeEvent", new z0.a_2.a_3("dateTimeEvent", "INTEGER", true, 0, null, 1));
        _columnsReminderEntity.put("phoneNumberSearch", new z0.a_2.a_3("phoneNumberSearch", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysReminderEntity = new HashSet<>(0);
        final HashSet _indicesReminderEntity = new HashSet<>(0);
        final z0.a_2 _infoReminderEntity = new z0.a_2("ReminderEntity", _columnsReminderEntity, _foreignKeysReminderEntity, _indicesReminderEntity);
        final z0.a_2 _existingReminderEntity = z0.a_2.a(_db, "ReminderEntity");
        // Returns at the first mismatch, so RescheduleEntity is not checked when this table fails.
        if (!_infoReminderEntity.equals(_existingReminderEntity)) {
          return new l_2.b_2("ReminderEntity(ru.calredex.core_db_impl.db.room.entities.ReminderEntity).\n"
                  + " Expected:\n" + _infoReminderEntity + "\n"
                  + " Found:\n" + _existingReminderEntity, false);
        }
        final HashMap<String, z0.a_2.a_3> _columnsRescheduleEntity = new HashMap<String, z0.a_2.a_3>(3);
        _columnsRescheduleEntity.put("id", new z0.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsRescheduleEntity.put("number", new z0.a_2.a_3("number", "INTEGER", true, 0, null, 1));
        _columnsRescheduleEntity.put("unit", new z0.a_2.a_3("unit", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRescheduleEntity = new HashSet<>(0);
        final HashSet _indicesRescheduleEntity = new HashSet<>(0);
        final z0.a_2 _infoRescheduleEntity = new z0.a_2("RescheduleEntity", _columnsRescheduleEntity, _foreignKeysRescheduleEntity, _indicesRescheduleEntity);
        final z0.a_2 _existingRescheduleEntity = z0.a_2.a(_db, "RescheduleEntity");
        if (!_infoRescheduleEntity.equals(_existingRescheduleEntity)) {
          return new l_2.b_2("RescheduleEntity(ru.calredex.core_db_impl.db.room.entities.RescheduleEntity).\n"
                  + " Expected:\n" + _infoRescheduleEntity + "\n"
                  + " Found:\n" + _existingRescheduleEntity, false);
        }
        return new l_2.b_2(null, true);
      }
    });
    final Context _context = config.b;
    final String _name = config.c;
    // A null context throws only after the open callback has been built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // the configured factory builds the framework open helper directly
    ((d) config.a).getClass();
    return new b1.c_2(_context, _name, _openCallback);
  }

  @Override
  public j_2 createInvalidationTracker() {
    // No shadow tables or views, so only the two named tables are tracked.
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    return new j_2(this, _shadowTablesMap, _viewTables, "ReminderEntity","RescheduleEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final a1.a_2 _database = super.getOpenHelper().b();
    final b1.a_2 _db;
    try {
      super.beginTransaction();
      _db = (b1.a_2) _database;
      _db.a("DELETE FROM `ReminderEntity`");
      _db.a("DELETE FROM `RescheduleEntity`");
      super.setTransactionSuccessful();
    } catch(Throwable catchDb) {
      super.endTransaction();
      final b1.a_2 _failedDb = (b1.a_2) _database;
      // The cursor is closed at once; only the checkpoint's side effect is wanted.
      _failedDb.c("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an enclosing one is open.
      if (!_failedDb.n.inTransaction()) {
        _failedDb.a("VACUUM");
      }
      throw catchDb;
    }
    super.endTransaction();
    _db.c("PRAGMA wal_checkpoint(FULL)").close();
    if (!_db.n.inTransaction()) {
      _db.a("VACUUM");
    }
  }

  @Override
  public ReminderDao getReminderDao() {
    // This lock-free fast path is taken once the DAO exists.
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing threads never build two DAOs.
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  @Override
  public RescheduleDao getRescheduleDao() {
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
