/*
 * Binds the abstract device database to SQLite through the Room runtime, with base_device as its
 * single table. createOpenHelper places a DbOpenDelegate inside a RoomOpenHelper and passes it to
 * the factory held in the configuration. The static accessors let outside code read the base
 * class's callback list, replace its database field and start its invalidation tracker.
 * clearAllTables empties the same table that the tracker observes, and baseDeviceDao creates one
 * DAO per database object on first use and shares it between threads.
 */
package com.galvozo.devicemanager;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import checks.NullChecks;

import com.galvozo.devicemanager.db.BaseDeviceDao;
import com.galvozo.devicemanager.db.BaseDeviceDao_Impl;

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
public final class ABDeviceDb_Impl extends ABDeviceDb {
  // Only baseDeviceDao writes this field, under the object lock; volatile so its unlocked read
  // never sees a half-built DAO.
  public volatile BaseDeviceDao_Impl baseDeviceDaoImpl;

  // Accessors to the protected state of the Room base class, used by the open delegate.
  public static List getCallbacks(ABDeviceDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacks(ABDeviceDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksOf(ABDeviceDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbackList(ABDeviceDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List readCallbacks(ABDeviceDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List currentCallbacks(ABDeviceDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List registeredCallbacks(ABDeviceDb_Impl impl) {
    return impl.mCallbacks;
  }

  // Stores the given database in the base class field as is, including null.
  public static void setDatabase(ABDeviceDb_Impl impl, androidx.sqlite.db.SupportSQLiteDatabase mDatabase) {
    impl.mDatabase = mDatabase;
  }

  public static List databaseCallbacks(ABDeviceDb_Impl impl) {
    return impl.mCallbacks;
  }

  // Hands the database to the base class so it can set up table-change tracking.
  public static void initInvalidationTracker(ABDeviceDb_Impl impl, androidx.sqlite.db.SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  public static List roomCallbacks(ABDeviceDb_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // This object is given to the delegate so it can call the static accessors; the integers are
    // passed through as they stand.
    final DbOpenDelegate _openCallback = new DbOpenDelegate(this, 1, 2);
    // These two strings are the hashes RoomOpenHelper compares with the values stored in the
    // database file on open.
    final RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(config, _openCallback, "aceb51004628f9518e316da307c8bc22", "74b7307df40bbc080504be55ac21eeb5");
    final Context _context = config.context;
    NullChecks.checkNotNull(_context, "context");
    final String _name = config.name;
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_roomOpenHelper).build();
    // The factory builds the helper from a configuration whose callback is the RoomOpenHelper, so
    // lifecycle events reach the delegate.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With empty shadow-table and view maps, only changes to base_device are reported to
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "base_device");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the work below blocks on disk.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `base_device`");
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful ran, otherwise rolls back the delete.
      super.endTransaction();
      // Flushes the write-ahead log into the main file so VACUUM can reclaim the freed pages; the
      // cursor is only for the side effect.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds one
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BaseDeviceDao.class, BaseDeviceDao_Impl.getRequiredConverters());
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
  public final BaseDeviceDao baseDeviceDao() {
    // Fast path without the lock; the second null check inside synchronized keeps racing threads
    // from building two DAOs.
    if (baseDeviceDaoImpl != null) {
      return baseDeviceDaoImpl;
    } else {
      synchronized(this) {
        if(baseDeviceDaoImpl == null) {
          baseDeviceDaoImpl = new BaseDeviceDao_Impl(this);
        }
        return baseDeviceDaoImpl;
      }
    }
  }
}
