/*
 * Reads and writes DeviceInfoEntity rows in device_info through the RoomDatabase passed to the
 * constructor. Writes use two adapters built once in the constructor, an INSERT OR REPLACE
 * insertion and a delete matched by mac, and each write runs in its own transaction. Reads bind
 * their parameters to a pooled RoomSQLiteQuery, run it through MediaPageCallback.query, find each
 * column index by name and copy every column into a new entity. The cursor is closed and the
 * statement released in a finally block on every read path.
 */
package com.selviro.yinpage.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.yinpage.database.entity.DeviceInfoEntity;

import cursorutil.ViewFinder;

import n9.MediaPageCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
  // Database shared by every operation; it supplies the transactions and the statements compiled
  // by both adapters.
  private final RoomDatabase __db;

  // Reused for every addDevice call; its SQL and binding rules are fixed once in the constructor.
  private final EntityInsertionAdapter<DeviceInfoEntity> __insertionAdapterOfDeviceInfoEntity;

  private final EntityDeletionOrUpdateAdapter<DeviceInfoEntity> __deletionAdapterOfDeviceInfoEntity;

  public DeviceInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceInfoEntity = new EntityInsertionAdapter<DeviceInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means adding a device whose mac is already stored overwrites that row instead
        // of failing on the primary key.
        return "INSERT OR REPLACE INTO `device_info` (`mac`,`ble_mac`,`product_id`,`device_name`,`location`,`longitude`,`latitude`,`last_record_time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DeviceInfoEntity value) {
        // Values are bound by 1-based position in the column list above; each nullable text field
        // binds SQL NULL when null. mac is NOT NULL in the table, so a null mac is rejected by
        // that constraint.
        if (value.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMac());
        }
        if (value.getBleMac() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBleMac());
        }
        // product_id and last_record_time come from primitive getters and are bound directly, with
        // no null case.
        statement.bindLong(3, value.getProductId());
        if (value.getDeviceName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDeviceName());
        }
        if (value.getLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLocation());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLatitude());
        }
        statement.bindLong(8, value.getLastRecordTime());
      }
    };
    this.__deletionAdapterOfDeviceInfoEntity = new EntityDeletionOrUpdateAdapter<DeviceInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Only mac selects the row to delete; every other field of the passed entity is ignored.
        return "DELETE FROM `device_info` WHERE `mac` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DeviceInfoEntity value) {
        if (value.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMac());
        }
      }
    };
  }

  @Override
  public void addDevice(final DeviceInfoEntity address) {
    // The insert runs in a transaction that is marked successful only after insert returns; if
    // insert throws, endTransaction in finally closes it without the success mark, so the change
    // is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceInfoEntity.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DeviceInfoEntity getDeviceInfo(final String mac) {
    // Returns the row whose mac equals the argument or null when none matches; mac is the primary
    // key, so at most one row can be found.
    final String _sql = "SELECT * FROM device_info WHERE mac = ?";
    // The statement comes from a pool sized for one argument and goes back by release in the
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null mac binds NULL, and mac = NULL is never true in SQL, so such a lookup always returns
    // null.
    if (mac == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = MediaPageCallback.query(__db, _statement);
    try {
      // Indices are looked up by column name, so the copying below does not rely on the column
      // order produced by SELECT *.
      final int _cursorIndexOfMac = ViewFinder.columnIndex(_cursor, "mac");
      final int _cursorIndexOfBleMac = ViewFinder.columnIndex(_cursor, "ble_mac");
      final int _cursorIndexOfProductId = ViewFinder.columnIndex(_cursor, "product_id");
      final int _cursorIndexOfDeviceName = ViewFinder.columnIndex(_cursor, "device_name");
      final int _cursorIndexOfLocation = ViewFinder.columnIndex(_cursor, "location");
      final int _cursorIndexOfLongitude = ViewFinder.columnIndex(_cursor, "longitude");
      final int _cursorIndexOfLatitude = ViewFinder.columnIndex(_cursor, "latitude");
      final int _cursorIndexOfLastRecordTime = ViewFinder.columnIndex(_cursor, "last_record_time");
      final DeviceInfoEntity _result;
      // Only the first row is read; an empty cursor leaves the result null.
      if (_cursor.moveToFirst()) {
        _result = new DeviceInfoEntity();
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _result.setMac(_tmpMac);
        final String _tmpBleMac;
        if (_cursor.isNull(_cursorIndexOfBleMac)) {
          _tmpBleMac = null;
        } else {
          _tmpBleMac = _cursor.getString(_cursorIndexOfBleMac);
        }
        _result.setBleMac(_tmpBleMac);
        final int _tmpProductId;
        // product_id is declared NOT NULL, so it is read as an int with no null check;
        // last_record_time below is handled the same way as a long.
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final long _tmpLastRecordTime;
        _tmpLastRecordTime = _cursor.getLong(_cursorIndexOfLastRecordTime);
        _result.setLastRecordTime(_tmpLastRecordTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceInfoEntity> getDeviceInfoList() {
    // Returns every stored device in whatever order SQLite yields, since there is no ORDER BY; an
    // empty table gives an empty list rather than null.
    final String _sql = "SELECT * FROM device_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = MediaPageCallback.query(__db, _statement);
    try {
      final int _cursorIndexOfMac = ViewFinder.columnIndex(_cursor, "mac");
      final int _cursorIndexOfBleMac = ViewFinder.columnIndex(_cursor, "ble_mac");
      final int _cursorIndexOfProductId = ViewFinder.columnIndex(_cursor, "product_id");
      final int _cursorIndexOfDeviceName = ViewFinder.columnIndex(_cursor, "device_name");
      final int _cursorIndexOfLocation = ViewFinder.columnIndex(_cursor, "location");
      final int _cursorIndexOfLongitude = ViewFinder.columnIndex(_cursor, "longitude");
      final int _cursorIndexOfLatitude = ViewFinder.columnIndex(_cursor, "latitude");
      final int _cursorIndexOfLastRecordTime = ViewFinder.columnIndex(_cursor, "last_record_time");
      // The list is presized to the row count, and moveToNext starts before the first row, so each
      // row is turned into exactly one entity.
      final List<DeviceInfoEntity> _result = new ArrayList<DeviceInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceInfoEntity _item;
        _item = new DeviceInfoEntity();
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        final String _tmpBleMac;
        if (_cursor.isNull(_cursorIndexOfBleMac)) {
          _tmpBleMac = null;
        } else {
          _tmpBleMac = _cursor.getString(_cursorIndexOfBleMac);
        }
        _item.setBleMac(_tmpBleMac);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final long _tmpLastRecordTime;
        _tmpLastRecordTime = _cursor.getLong(_cursorIndexOfLastRecordTime);
        _item.setLastRecordTime(_tmpLastRecordTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeDevice(final DeviceInfoEntity address) {
    // Deletes the row matching the entity's mac in its own transaction, rolled back if the delete
    // throws; a mac with no stored row deletes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceInfoEntity.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This DAO needs no converter classes; AppDatabase_Impl records this empty list for
  // DeviceInfoDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
