/*
 * Implements the AI database for Room: createOpenHelper builds the SQLite helper, whose delegate
 * creates, drops, opens and checks the tables simul_interp_info, record_info and call_trans_info
 * at schema version 1, while createInvalidationTracker and clearAllTables cover the same three
 * tables. On each open, onValidateSchema compares each table's live columns with the expected ones
 * in turn and refuses the database at the first mismatch. The two DAO getters build their object
 * on first use, once per database instance, under double-checked locking. No migrations,
 * auto-migration specs or type converters are declared.
 */
package com.selviro.ai.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.AppController;
import app.core.DeviceCompatHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of FeatureAiDatabase over two tables, simul_interp_info and record_info, at
 * schema version 1. Each DAO is built lazily and shared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureAiDatabase_Impl extends FeatureAiDatabase {
  // Volatile, so a DAO published inside the synchronized block is seen fully built by threads that
  // read the field on the unlocked fast path.
  private volatile DeviceCompatHelper _simulDao;

  private volatile AppController _recordDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to the three listed tables notify observed queries; a table left out here would
    // change without refreshing its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "simul_interp_info","record_info","call_trans_info");
  }

  @Override
  public void clearAllTables() {
    // Room fails this call on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // DELETE throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `simul_interp_info`");
      _db.execSQL("DELETE FROM `record_info`");
      _db.execSQL("DELETE FROM `call_trans_info`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, the transaction is ended even after an exception; without
      // setTransactionSuccessful, that ending rolls the deletes back.
      super.endTransaction();
      // A full checkpoint writes the write-ahead log into the main file first, so the following
      // VACUUM can shrink the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version; opening a file stored at another version
    // needs a migration, which this class declares none of.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match onValidateSchema exactly, or
        // every later open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `simul_interp_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `src_language` TEXT, `tran_language` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `data` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `record_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tag` TEXT, `file_path` TEXT, `list_data` TEXT, `text_data` TEXT, `summary_data` TEXT, `mind_map_data` TEXT)");
        // call_trans_info repeats all thirteen record_info columns and adds lang_our and
        // lang_other, fifteen in all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_trans_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `record_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tag` TEXT, `file_path` TEXT, `list_data` TEXT, `text_data` TEXT, `summary_data` TEXT, `mind_map_data` TEXT, `lang_our` TEXT, `lang_other` TEXT)");
        // Room keeps the schema identity hash in this table under row id 42 and compares it on
        // open with the hashes given to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6554f123dab33feeeebe7a9ac9d7a2e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room recreates the database destructively; all three tables go before
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `simul_interp_info`");
        _db.execSQL("DROP TABLE IF EXISTS `record_info`");
        _db.execSQL("DROP TABLE IF EXISTS `call_trans_info`");
        // Each registered callback learns the data was thrown away, after the drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so callbacks see the new, empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before the callbacks run,
        // so a callback that writes already triggers observer refreshes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // With no migrations and no foreign keys, nothing has to happen before or after a migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 7 matches the seven columns of simul_interp_info.
        final HashMap<String, TableInfo.Column> _columnsSimul = new HashMap<String, TableInfo.Column>(7);
        // Column arguments: name, declared type, NOT NULL, primary-key position (1 for id, 0 for
        // the rest), no default value, and 1 for a column created from an entity.
        _columnsSimul.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSimul.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSimul.put("src_language", new TableInfo.Column("src_language", "TEXT", false, 0, null, 1));
        _columnsSimul.put("tran_language", new TableInfo.Column("tran_language", "TEXT", false, 0, null, 1));
        _columnsSimul.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
        _columnsSimul.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
        _columnsSimul.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final TableInfo _infoSimul = new TableInfo("simul_interp_info", _columnsSimul, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table as SQLite actually has it; equals then compares the columns, foreign
        // keys and indices with the expectation.
        final TableInfo _existingSimul = TableInfo.read(_db, "simul_interp_info");
        if (!_infoSimul.equals(_existingSimul)) {
          // Room reports this text, with the expected and found layouts, when it refuses to open
          // the database.
          return new RoomOpenHelper.ValidationResult(false, "simul_interp_info(com.selviro.ai.database.entity.SimulInterpInfoEntity).\n"
                  + " Expected:\n" + _infoSimul + "\n"
                  + " Found:\n" + _existingSimul);
        }
        // Capacity 13 matches the thirteen record_info columns.
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(13);
        _columnsRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsRecord.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsRecord.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        _columnsRecord.put("list_data", new TableInfo.Column("list_data", "TEXT", false, 0, null, 1));
        _columnsRecord.put("text_data", new TableInfo.Column("text_data", "TEXT", false, 0, null, 1));
        _columnsRecord.put("summary_data", new TableInfo.Column("summary_data", "TEXT", false, 0, null, 1));
        _columnsRecord.put("mind_map_data", new TableInfo.Column("mind_map_data", "TEXT", false, 0, null, 1));
        final TableInfo _infoRecord = new TableInfo("record_info", _columnsRecord, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRecord = TableInfo.read(_db, "record_info");
        if (!_infoRecord.equals(_existingRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "record_info(com.selviro.ai.database.entity.RecordInfoEntity).\n"
                  + " Expected:\n" + _infoRecord + "\n"
                  + " Found:\n" + _existingRecord);
        }
        // Capacity 15 is record_info's 13 columns plus the two language columns added below.
        final HashMap<String, TableInfo.Column> _columnsCallTrans = new HashMap<String, TableInfo.Column>(15);
        // The record_info Column objects can be reused because a Column holds no table name.
        _columnsCallTrans.putAll(_columnsRecord);
        _columnsCallTrans.put("lang_our", new TableInfo.Column("lang_our", "TEXT", false, 0, null, 1));
        _columnsCallTrans.put("lang_other", new TableInfo.Column("lang_other", "TEXT", false, 0, null, 1));
        final TableInfo _infoCallTrans = new TableInfo("call_trans_info", _columnsCallTrans, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCallTrans = TableInfo.read(_db, "call_trans_info");
        if (!_infoCallTrans.equals(_existingCallTrans)) {
          return new RoomOpenHelper.ValidationResult(false, "call_trans_info(com.selviro.ai.database.entity.CallTransInfoEntity).\n"
                  + " Expected:\n" + _infoCallTrans + "\n"
                  + " Found:\n" + _existingCallTrans);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d6554f123dab33feeeebe7a9ac9d7a2e", "d6554f123dab33feeeebe7a9ac9d7a2e");
    final Context _context = config.context;
    // config.name is the database file name; SupportSQLiteOpenHelper opens an in-memory database
    // when the name is null.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The schema is still at its first version, so there are no auto-migrations, specs or
    // converters to report.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  public DeviceCompatHelper simulDao() {
    // Fast path without locking once the DAO exists.
    if (_simulDao != null) {
      return _simulDao;
    }
    synchronized (this) {
      // Checked again under the lock, since another thread may have built the DAO between the
      // first check and taking the lock.
      if (_simulDao == null) {
        _simulDao = new DeviceCompatHelper(this);
      }
      return _simulDao;
    }
  }

  @Override
  public AppController recordDao() {
    // Same double-checked locking as simulDao, guarding _recordDao.
    if (_recordDao != null) {
      return _recordDao;
    }
    synchronized (this) {
      if (_recordDao == null) {
        // Kind 9: the record_info DAO (any kind but 8 gets the record adapters).
        _recordDao = new AppController(this, 9);
      }
      return _recordDao;
    }
  }
}
