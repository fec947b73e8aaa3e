/*
 * Binds the abstract block database to SQLite through the Room runtime for the single table
 * block_record. createOpenHelper wraps a DbOpenDelegate in a RoomOpenHelper and passes it to the
 * configured SQLite factory. The static accessors give code outside the class access to the base
 * class's callback list, its database field and its invalidation-tracker setup. The invalidation
 * tracker watches the same table that clearAllTables empties, and blockRecordDao builds one DAO
 * per database object on first use and shares it across threads.
 */
package com.galvozo.devicemanager;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import checks.NullChecks;

import com.galvozo.devicemanager.db.BlockRecordDao;
import com.galvozo.devicemanager.db.BlockRecordDao_Impl;

import delegate.DbOpenDelegate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ABBlockDb_Impl extends ABBlockDb {
  // Assigned only inside the lock in blockRecordDao; volatile so the unlocked first read there
  // sees a fully built DAO.
  public volatile BlockRecordDao_Impl blockRecordDaoImpl;

  // Accessors to the protected state of the Room base class, used by the open delegate.
  public static List getCallbacks(ABBlockDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacks(ABBlockDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksOf(ABBlockDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbackList(ABBlockDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List readCallbacks(ABBlockDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List currentCallbacks(ABBlockDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List registeredCallbacks(ABBlockDb_Impl impl) {
    return impl.mCallbacks;
  }

  // Overwrites the base class's database reference with no checks, so a null argument is stored as
  // given.
  public static void setDatabase(ABBlockDb_Impl impl, androidx.sqlite.db.SupportSQLiteDatabase mDatabase) {
    impl.mDatabase = mDatabase;
  }

  public static List databaseCallbacks(ABBlockDb_Impl impl) {
    return impl.mCallbacks;
  }

  // Runs the base class's internal tracker setup against the given database.
  public static void initInvalidationTracker(ABBlockDb_Impl impl, androidx.sqlite.db.SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  public static List roomCallbacks(ABBlockDb_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate receives this object so it can reach the static accessors above; the two
    // integers are passed through unchanged.
    final DbOpenDelegate _openCallback = new DbOpenDelegate(this, 1, 1);
    // RoomOpenHelper checks these two hash strings against what is recorded in the database file
    // when it opens.
    final RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(config, _openCallback, "957358835a3d7330cca6470b33503d14", "2340104d4e419b1576c385c64dfa3721");
    final Context _context = config.context;
    // Stops on a missing context before any SQLite configuration is built.
    NullChecks.checkNotNull(_context, "context");
    final String _name = config.name;
    // The RoomOpenHelper is registered as the SQLite callback, so create, upgrade and open events
    // reach the delegate through it; a null name gives an in-memory database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_roomOpenHelper).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty, so only writes to block_record trigger change
    // notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "block_record");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below do
    // disk I/O.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `block_record`");
      super.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, for example because the delete threw, this
      // rolls the delete back.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM; the cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction begun by
      // the caller is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BlockRecordDao.class, BlockRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public final BlockRecordDao blockRecordDao() {
    // Double-checked locking: the unlocked read returns quickly once the DAO exists, and the
    // second check under the lock means two racing threads still create only one DAO.
    if (blockRecordDaoImpl != null) {
      return blockRecordDaoImpl;
    } else {
      synchronized(this) {
        if(blockRecordDaoImpl == null) {
          blockRecordDaoImpl = new BlockRecordDao_Impl(this);
        }
        return blockRecordDaoImpl;
      }
    }
  }
}
