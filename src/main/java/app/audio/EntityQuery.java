/*
 * Runs one id-keyed database job as a Runnable and reports through callback. Kind 0 loads a
 * simul_interp_info row and kind 1 a record_info row; kind 2 and every other value hand an entity
 * carrying just that id to a deletion-or-update adapter (simul_interp_info for 2, record_info
 * otherwise). Lookups pass the mapped entity, or null when no row matches; writes pass true.
 * EntityRepository's loadRecordById and delete queue these on its single-thread executor, and
 * run() blocks on the database and calls back on whichever thread runs it.
 */
package app.audio;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.core.AppController;
import app.core.DeviceCompatHelper;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class EntityQuery implements Runnable {
    /**
     * Selects the job in run(): 0, 1, 2, or any other value for the record_info write.
     */
    public final int kind;
    public final EntityRepository repository;
    /**
     * Bound as the single query argument for lookups, or set on the stub entity for writes.
     */
    public final long id;
    /**
     * Gets one onSuccess per run; if a database call throws first, the exception propagates and
     * the callback is never called.
     */
    public final ResultCallback callback;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final SimulInterpInfoEntity _result;
                // The DAO's primary field is the RoomDatabase that both the query and the cleanup
                // run against.
                DeviceCompatHelper simulDao = this.repository.database.simulDao();
                simulDao.getClass();
                // Pooled statement with one argument slot; it is released in the finally below so
                // the pool can reuse it.
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info WHERE id = ?", 1);
                // Argument indexes are 1-based, so slot 1 holds the id.
                _statement.bindLong(1, this.id);
                ((RoomDatabase) simulDao.primary).assertNotSuspendingTransaction();
                // Runs with no cancellation signal and blocks until the cursor is ready; only its
                // first row is read.
                Cursor _cursor = DBUtil.query((RoomDatabase) simulDao.primary, _statement, false, null);
                try {
                    // Column positions are looked up by name once; getColumnIndexOrThrow throws if
                    // the table lacks one, so a schema change fails here rather than yielding a
                    // wrong value.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfSrcLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "src_language");
                    int _cursorIndexOfTranLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "tran_language");
                    int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    // moveToFirst is false on an empty cursor, so an unknown id gives null instead
                    // of an exception.
                    if (_cursor.moveToFirst()) {
                        _result = new SimulInterpInfoEntity();
                        _result.id = _cursor.getLong(_cursorIndexOfId);
                        // Text columns keep SQL NULL as Java null; the id and time columns are
                        // read directly as longs.
                        _result.title = (_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        _result.srcLanguage = (_cursor.isNull(_cursorIndexOfSrcLanguage) ? null : _cursor.getString(_cursorIndexOfSrcLanguage));
                        _result.tranLanguage = (_cursor.isNull(_cursorIndexOfTranLanguage) ? null : _cursor.getString(_cursorIndexOfTranLanguage));
                        _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _result.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _result.data = (_cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData));
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    // Cleanup sits in finally so the cursor and statement are freed even when a
                    // column lookup throws.
                    _cursor.close();
                    _statement.release();
                }
                // Runs only after cleanup, with null when nothing matched.
                this.callback.onSuccess(_result);
                return;
            }
            // Same steps against record_info through recordDao's source database, mapping its
            // thirteen columns.
            case 1: {
                final RecordInfoEntity _result2;
                AppController recordDao = this.repository.database.recordDao();
                recordDao.getClass();
                RoomSQLiteQuery _statement2 = RoomSQLiteQuery.acquire("SELECT * FROM record_info WHERE id = ?", 1);
                _statement2.bindLong(1, this.id);
                ((RoomDatabase) recordDao.source).assertNotSuspendingTransaction();
                final Cursor _cursor2 = DBUtil.query((RoomDatabase) recordDao.source, _statement2, false, null);
                try {
                    final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "id");
                    final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "title");
                    final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor2, "record_type");
                    final int _cursorIndexOfStartTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "start_time");
                    final int _cursorIndexOfEndTime2 = CursorUtil.getColumnIndexOrThrow(_cursor2, "end_time");
                    final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor2, "add_time");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor2, "duration");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor2, "tag");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor2, "file_path");
                    final int _cursorIndexOfListData = CursorUtil.getColumnIndexOrThrow(_cursor2, "list_data");
                    final int _cursorIndexOfTextData = CursorUtil.getColumnIndexOrThrow(_cursor2, "text_data");
                    final int _cursorIndexOfSummaryData = CursorUtil.getColumnIndexOrThrow(_cursor2, "summary_data");
                    final int _cursorIndexOfMindMapData = CursorUtil.getColumnIndexOrThrow(_cursor2, "mind_map_data");
                    if (_cursor2.moveToFirst()) {
                        _result2 = new RecordInfoEntity();
                        _result2.id = _cursor2.getLong(_cursorIndexOfId2);
                        _result2.title = (_cursor2.isNull(_cursorIndexOfTitle2) ? null : _cursor2.getString(_cursorIndexOfTitle2));
                        // record_type is the one int column; the other numeric columns are read as
                        // longs.
                        _result2.recordType = _cursor2.getInt(_cursorIndexOfRecordType);
                        _result2.startTime = _cursor2.getLong(_cursorIndexOfStartTime2);
                        _result2.endTime = _cursor2.getLong(_cursorIndexOfEndTime2);
                        _result2.addTime = _cursor2.getLong(_cursorIndexOfAddTime);
                        _result2.duration = _cursor2.getLong(_cursorIndexOfDuration);
                        _result2.tag = (_cursor2.isNull(_cursorIndexOfTag) ? null : _cursor2.getString(_cursorIndexOfTag));
                        _result2.filePath = (_cursor2.isNull(_cursorIndexOfFilePath) ? null : _cursor2.getString(_cursorIndexOfFilePath));
                        _result2.listData = (_cursor2.isNull(_cursorIndexOfListData) ? null : _cursor2.getString(_cursorIndexOfListData));
                        _result2.textData = (_cursor2.isNull(_cursorIndexOfTextData) ? null : _cursor2.getString(_cursorIndexOfTextData));
                        _result2.summaryData = (_cursor2.isNull(_cursorIndexOfSummaryData) ? null : _cursor2.getString(_cursorIndexOfSummaryData));
                        _result2.mindMapData = (_cursor2.isNull(_cursorIndexOfMindMapData) ? null : _cursor2.getString(_cursorIndexOfMindMapData));
                    }
                    else {
                        _result2 = null;
                    }
                }
                finally {
                    _cursor2.close();
                    _statement2.release();
                }
                // Receives the mapped record, or null when no row had this id.
                this.callback.onSuccess(_result2);
                return;
            }
            // Only the id is filled in; every other field of the stub keeps its default before it
            // goes to the adapter.
            case 2: {
                this.repository.getClass();
                final SimulInterpInfoEntity transSessionEntity = new SimulInterpInfoEntity();
                transSessionEntity.id = this.id;
                DeviceCompatHelper simulDao2 = this.repository.database.simulDao();
                ((RoomDatabase) simulDao2.primary).assertNotSuspendingTransaction();
                ((RoomDatabase) simulDao2.primary).beginTransaction();
                // handle runs between beginTransaction and endTransaction; unless
                // setTransactionSuccessful is reached first, endTransaction rolls the change back,
                // which is what happens when handle throws.
                try {
                    ((EntityDeletionOrUpdateAdapter) simulDao2.tertiary).handle(transSessionEntity);
                    ((RoomDatabase) simulDao2.primary).setTransactionSuccessful();
                }
                finally {
                    ((RoomDatabase) simulDao2.primary).endTransaction();
                }
                // True is passed whatever count handle returned, including when no row had the id.
                this.callback.onSuccess(true);
                return;
            }
            // Every kind other than 0, 1 and 2 lands here and writes through record_info's extra
            // adapter the same way; EntityRepository.delete uses kind 3.
            default: {
                this.repository.getClass();
                final RecordInfoEntity recordEntity = new RecordInfoEntity();
                recordEntity.id = this.id;
                AppController recordDao2 = this.repository.database.recordDao();
                ((RoomDatabase) recordDao2.source).assertNotSuspendingTransaction();
                ((RoomDatabase) recordDao2.source).beginTransaction();
                try {
                    ((EntityDeletionOrUpdateAdapter) recordDao2.extra).handle(recordEntity);
                    ((RoomDatabase) recordDao2.source).setTransactionSuccessful();
                }
                finally {
                    ((RoomDatabase) recordDao2.source).endTransaction();
                }
                this.callback.onSuccess(true);
                return;
            }
        }
    }

    /**
     * The two constructors differ only in where id and callback sit in the argument list; both set
     * the same four fields.
     */
    public EntityQuery(final EntityRepository repository, final long id, final ResultCallback callback, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.id = id;
        this.callback = callback;
    }

    public EntityQuery(final EntityRepository repository, final ResultCallback callback, final long id, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
        this.id = id;
    }
}
