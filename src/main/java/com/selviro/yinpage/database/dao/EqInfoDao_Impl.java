/*
 * Stores EqInfoEntity rows in eq_info, keyed by device tag plus custom index, through the
 * RoomDatabase given to the constructor. The constructor prepares an INSERT OR REPLACE adapter and
 * a delete adapter matched on that key; add and remove each run one of them in its own
 * transaction. The freq and gain lists are written as text through Converters and read back into
 * lists the same way, and the is_custom flag is stored as 0 or 1. Reads use a pooled
 * RoomSQLiteQuery run through MediaPageCallback.query and close the cursor and release the
 * statement in finally.
 */
package com.selviro.yinpage.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.yinpage.database.Converters;
import com.selviro.yinpage.database.entity.EqInfoEntity;

import cursorutil.ViewFinder;

import n9.MediaPageCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EqInfoDao_Impl implements EqInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EqInfoEntity> __insertionAdapterOfEqInfoEntity;

  private final EntityDeletionOrUpdateAdapter<EqInfoEntity> __deletionAdapterOfEqInfoEntity;

  public EqInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEqInfoEntity = new EntityInsertionAdapter<EqInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // A row with the same device_tag and custom_index replaces the stored one, e.g. saving
        // ("A", 2) twice keeps only the second save.
        return "INSERT OR REPLACE INTO `eq_info` (`device_tag`,`name`,`is_custom`,`custom_index`,`freq`,`gain`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final EqInfoEntity value) {
        if (value.getDeviceTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDeviceTag());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; reads treat any
        // nonzero value as true.
        _tmp = value.isCustom() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.getCustomIndex());
        // freq and gain are kept as text produced by Converters; when the converter returns null
        // the column gets SQL NULL.
        final String _tmp_1 = Converters.listIntToStr(value.getFreq());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.listFloatToStr(value.getGain());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfEqInfoEntity = new EntityDeletionOrUpdateAdapter<EqInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the two key fields select the row; the name, flag and lists of the passed entity
        // play no part in the delete.
        return "DELETE FROM `eq_info` WHERE `device_tag` = ? AND `custom_index` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final EqInfoEntity value) {
        if (value.getDeviceTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDeviceTag());
        }
        statement.bindLong(2, value.getCustomIndex());
      }
    };
  }

  @Override
  public void addEqInfo(final EqInfoEntity eqInfo) {
    // The insert is committed only if it returns normally; an exception leaves the transaction
    // unmarked, so endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEqInfoEntity.insert(eqInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EqInfoEntity getEqInfo(final String deviceTag, final int customIndex) {
    // At most one row matches because (device_tag, custom_index) is the primary key; a null
    // deviceTag binds NULL, never matches, and the method returns null.
    final String _sql = "SELECT * FROM eq_info WHERE device_tag = ? and custom_index = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (deviceTag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceTag);
    }
    _statement.bindLong(2, customIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = MediaPageCallback.query(__db, _statement);
    try {
      final int _cursorIndexOfDeviceTag = ViewFinder.columnIndex(_cursor, "device_tag");
      final int _cursorIndexOfName = ViewFinder.columnIndex(_cursor, "name");
      final int _cursorIndexOfIsCustom = ViewFinder.columnIndex(_cursor, "is_custom");
      final int _cursorIndexOfCustomIndex = ViewFinder.columnIndex(_cursor, "custom_index");
      final int _cursorIndexOfFreq = ViewFinder.columnIndex(_cursor, "freq");
      final int _cursorIndexOfGain = ViewFinder.columnIndex(_cursor, "gain");
      final EqInfoEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new EqInfoEntity();
        final String _tmpDeviceTag;
        if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
          _tmpDeviceTag = null;
        } else {
          _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
        }
        _result.setDeviceTag(_tmpDeviceTag);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        // e.g. a stored 1 reads back as true and 0 as false.
        _tmpIsCustom = _tmp != 0;
        _result.setCustom(_tmpIsCustom);
        final int _tmpCustomIndex;
        _tmpCustomIndex = _cursor.getInt(_cursorIndexOfCustomIndex);
        _result.setCustomIndex(_tmpCustomIndex);
        final List<Integer> _tmpFreq;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFreq)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFreq);
        }
        // A NULL column still reaches the converter as null rather than being skipped, so freq is
        // set to whatever strToListInt returns for null; gain below follows the same rule.
        _tmpFreq = Converters.strToListInt(_tmp_1);
        _result.setFreq(_tmpFreq);
        final List<Float> _tmpGain;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGain);
        }
        _tmpGain = Converters.strToListFloat(_tmp_2);
        _result.setGain(_tmpGain);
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
  public List<EqInfoEntity> getEqInfoList() {
    // Returns every stored EQ row in whatever order SQLite yields; an empty table gives an empty
    // list, not null.
    final String _sql = "SELECT * FROM eq_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = MediaPageCallback.query(__db, _statement);
    try {
      final int _cursorIndexOfDeviceTag = ViewFinder.columnIndex(_cursor, "device_tag");
      final int _cursorIndexOfName = ViewFinder.columnIndex(_cursor, "name");
      final int _cursorIndexOfIsCustom = ViewFinder.columnIndex(_cursor, "is_custom");
      final int _cursorIndexOfCustomIndex = ViewFinder.columnIndex(_cursor, "custom_index");
      final int _cursorIndexOfFreq = ViewFinder.columnIndex(_cursor, "freq");
      final int _cursorIndexOfGain = ViewFinder.columnIndex(_cursor, "gain");
      // The list is presized to the row count, and each row goes through the same column
      // conversions as getEqInfo.
      final List<EqInfoEntity> _result = new ArrayList<EqInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EqInfoEntity _item;
        _item = new EqInfoEntity();
        final String _tmpDeviceTag;
        if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
          _tmpDeviceTag = null;
        } else {
          _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
        }
        _item.setDeviceTag(_tmpDeviceTag);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp != 0;
        _item.setCustom(_tmpIsCustom);
        final int _tmpCustomIndex;
        _tmpCustomIndex = _cursor.getInt(_cursorIndexOfCustomIndex);
        _item.setCustomIndex(_tmpCustomIndex);
        final List<Integer> _tmpFreq;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFreq)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFreq);
        }
        _tmpFreq = Converters.strToListInt(_tmp_1);
        _item.setFreq(_tmpFreq);
        final List<Float> _tmpGain;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGain)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGain);
        }
        _tmpGain = Converters.strToListFloat(_tmp_2);
        _item.setGain(_tmpGain);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeEqInfo(final EqInfoEntity eqInfo) {
    // Deletes by device tag and custom index in its own transaction, rolled back if the delete
    // throws; a key with no stored row removes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEqInfoEntity.handle(eqInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The Converters methods above are called statically, so no converter instance has to be
  // supplied and this list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
