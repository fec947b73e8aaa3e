/*
 * Reads and writes BlockRecord rows of the block_record table through one RoomDatabase. Each write
 * asserts it is not inside a suspending transaction, then runs between beginTransaction and
 * endTransaction. setTransactionSuccessful is reached only when the work returns normally, so a
 * failure leaves the change rolled back. The deletes by address, deleteAll and updateBlockTime
 * each acquire a prepared statement from a shared holder and release it in finally. getBlockRecord
 * maps the first matching row's address and block_time into a BlockRecord, or returns null when
 * none matches.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;

import daohelper.BlockRecordDeletionOrUpdateAdapter;
import daohelper.BlockRecordStatement;

import roomhelper.InsertionAdapter;

public final class BlockRecordDao_Impl implements BlockRecordDao {
  /**
   * Passed to every adapter and statement holder, and used for each transaction and query below.
   */
  public final RoomDatabase __db;

  public final InsertionAdapter __insertionAdapterOfBlockRecord;

  public final BlockRecordStatement __preparedStmtOfDeleteBlockRecord;

  public final BlockRecordStatement __preparedStmtOfDeleteAll;

  public final BlockRecordDeletionOrUpdateAdapter __deletionAdapterOfBlockRecord;

  public final BlockRecordDeletionOrUpdateAdapter __updateAdapterOfBlockRecord;

  /**
   * Third statement holder, used only by updateBlockTime, which binds two parameters instead of
   * one.
   */
  public final BlockRecordStatement __preparedStmtOfUpdateBlockTime;

  public BlockRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockRecord = new InsertionAdapter(this, __db, 8);
    // Deletion and update share one adapter class and differ only in the integer argument; the
    // methods below call handle on each.
    this.__deletionAdapterOfBlockRecord = new BlockRecordDeletionOrUpdateAdapter(__db, 0);
    this.__updateAdapterOfBlockRecord = new BlockRecordDeletionOrUpdateAdapter(__db, 1);
    this.__preparedStmtOfDeleteBlockRecord = new BlockRecordStatement(__db, 0);
    this.__preparedStmtOfDeleteAll = new BlockRecordStatement(__db, 1);
    this.__preparedStmtOfUpdateBlockTime = new BlockRecordStatement(__db, 2);
  }

  @Override
  public void insertBlockRecord(BlockRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlockRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBlockRecord(String address) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in finally, so a failed delete still returns the
    // statement to its holder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlockRecord.acquire();
    // A null address is bound as SQL NULL instead of leaving parameter 1 unset.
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
      __preparedStmtOfDeleteBlockRecord.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing to bind; the statement runs unchanged inside the transaction.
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
  public void deleteBlockRecord(BlockRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBlockRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBlockRecord(BlockRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBlockRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateBlockTime(String address, long blockTime) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released after endTransaction, so a failed update still hands
    // the statement back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlockTime.acquire();
    int _argIndex = 1;
    // blockTime takes parameter 1 and address takes parameter 2; this order has to match the
    // placeholders in the statement's SQL.
    _stmt.bindLong(_argIndex, blockTime);
    _argIndex = 2;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows changed, for example 0 when no row has that address; finally still
      // runs endTransaction before the value reaches the caller.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBlockTime.release(_stmt);
    }
  }

  @Override
  public BlockRecord getBlockRecord(String address) {
    final String _sql = "SELECT * FROM block_record WHERE address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // With a null address the bound NULL makes address = ? unknown in SQL, so no row matches and
    // null comes back.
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
      // Each lookup throws if the column is missing from the result, before any row is read.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfBlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "block_time");
      final BlockRecord _result;
      // Only the first row is used; an empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final long _tmpBlockTime;
        // block_time is read as a primitive long with no isNull branch, unlike address.
        _tmpBlockTime = _cursor.getLong(_cursorIndexOfBlockTime);
        _result = new BlockRecord(_tmpAddress,_tmpBlockTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, so the cursor is closed and the query is handed back through release
      // even when a lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no type converter classes; both columns read here need none.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
