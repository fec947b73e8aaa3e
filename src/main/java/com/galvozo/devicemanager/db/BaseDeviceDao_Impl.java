/*
 * Reads and writes BaseDevice rows of the base_device table through one RoomDatabase. Every write
 * first asserts it is not inside a suspending transaction, then runs between beginTransaction and
 * endTransaction. It calls setTransactionSuccessful only after the work returns, so an exception
 * skips that call and endTransaction rolls the change back. Deletes by address or of all rows
 * reuse a prepared statement that is acquired before each call and released in its finally block.
 * getBaseDevice reads one row through a cursor, while getBaseDevices hands back LiveData that
 * re-runs its query when the table changes.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import androidx.room.util.DBUtil;

import daohelper.BaseDeviceDeletionOrUpdateAdapter;
import daohelper.BaseDeviceStatement;
import daohelper.BaseDevicesCallable;

import roomhelper.InsertionAdapter;

public final class BaseDeviceDao_Impl implements BaseDeviceDao {
  /**
   * Passed to each adapter and statement holder in the constructor, and used for every transaction
   * below.
   */
  public final RoomDatabase __db;

  public final InsertionAdapter __insertionAdapterOfBaseDevice;

  public final BaseDeviceStatement __preparedStmtOfDeleteBaseDevice;

  public final BaseDeviceStatement __preparedStmtOfDeleteAll;

  public final BaseDeviceDeletionOrUpdateAdapter __deletionAdapterOfBaseDevice;

  public final BaseDeviceDeletionOrUpdateAdapter __updateAdapterOfBaseDevice;

  public BaseDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The deletion and update adapters are the same class, built with the same this and __db; they
    // differ only in the integer argument, and the methods below call handle on each.
    this.__insertionAdapterOfBaseDevice = new InsertionAdapter(this, __db, 7);
    this.__deletionAdapterOfBaseDevice = new BaseDeviceDeletionOrUpdateAdapter(this, __db, 0);
    this.__updateAdapterOfBaseDevice = new BaseDeviceDeletionOrUpdateAdapter(this, __db, 1);
    this.__preparedStmtOfDeleteBaseDevice = new BaseDeviceStatement(__db, 0);
    this.__preparedStmtOfDeleteAll = new BaseDeviceStatement(__db, 1);
  }

  @Override
  public void insertBaseDevice(BaseDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBaseDevice(String address) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared holder, so it must go back through release in the finally
    // block, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBaseDevice.acquire();
    // A null address is bound as SQL NULL rather than skipped, so parameter 1 is set on every
    // call.
    if (address == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, address);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBaseDevice.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No parameters to bind, so the transaction starts right after acquiring the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteBaseDevice(BaseDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaseDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBaseDevice(BaseDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BaseDevice>> getBaseDevices() {
    // Zero bind arguments; the query does not run here but inside BaseDevicesCallable each time
    // the LiveData computes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM base_device", 0);
    final InvalidationTracker _tracker = __db.getInvalidationTracker();
    final BaseDevicesCallable _callable = new BaseDevicesCallable(this, _statement);
    // Room re-runs the callable when base_device is invalidated by a write; false means the query
    // is not wrapped in a transaction.
    return _tracker.createLiveData(new String[]{"base_device"}, false, _callable);
  }

  @Override
  public BaseDevice getBaseDevice(String address) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM base_device WHERE address = ?", 1);
    // A bound NULL makes address = ? unknown in SQL, so with a null address no row matches and the
    // method returns null.
    if (address == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, address);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent from the result, before any row is read.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "random");
      final BaseDevice _result;
      // Only the first row is read; later rows with the same address are ignored, and an empty
      // result yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        // Each column is checked with isNull first, so a SQL NULL becomes a Java null field in
        // BaseDevice.
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final byte[] _tmpRandom;
        if (_cursor.isNull(_cursorIndexOfRandom)) {
          _tmpRandom = null;
        } else {
          _tmpRandom = _cursor.getBlob(_cursorIndexOfRandom);
        }
        _result = new BaseDevice(_tmpAddress,_tmpName,_tmpRandom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including a failed column lookup, so the cursor is closed and the
      // query is handed back through release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no type converter classes, because none of these queries needs one.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
