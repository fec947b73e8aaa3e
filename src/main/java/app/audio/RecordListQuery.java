/*
 * Loads a whole table, highest id first, and hands the list to callback: kind 0 reads
 * simul_interp_info, and every other kind reads record_info. Each row becomes a fresh entity, with
 * nullable text columns mapped to null. The cursor and statement are freed in finally, so the
 * callback runs only after cleanup, and not at all if the query or a column lookup throws. An
 * empty table yields an empty list, never null.
 */
package app.audio;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.core.AppController;
import app.core.DeviceCompatHelper;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class RecordListQuery implements Runnable {
    /**
     * 0 chooses simul_interp_info; any other value falls to record_info.
     */
    public final int kind;
    public final EntityRepository repository;
    /**
     * Receives an ArrayList of entities in descending id order.
     */
    public final ResultCallback callback;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The DAO's primary field is the RoomDatabase that the query runs on.
                DeviceCompatHelper simulDao = this.repository.database.simulDao();
                simulDao.getClass();
                // No bound arguments, hence 0 argument slots; DESC puts the highest id first.
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info ORDER BY id DESC", 0);
                ((RoomDatabase) simulDao.primary).assertNotSuspendingTransaction();
                // Runs with no cancellation signal and blocks the calling thread until the cursor
                // is ready.
                final Cursor _cursor = DBUtil.query((RoomDatabase) simulDao.primary, _statement, false, null);
                final ArrayList<SimulInterpInfoEntity> _result;
                try {
                    // Indexes are resolved by column name once, before the loop; a missing column
                    // throws IllegalArgumentException and the callback is skipped.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfSrcLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "src_language");
                    int _cursorIndexOfTranLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "tran_language");
                    int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    // getCount only sets the list's starting capacity; rows are still added one at
                    // a time as the cursor advances.
                    _result = new ArrayList<SimulInterpInfoEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row and
                    // ends at once on an empty table.
                    while (_cursor.moveToNext()) {
                        final SimulInterpInfoEntity _item = new SimulInterpInfoEntity();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        // SQL NULL in a text column becomes Java null; the id and time columns are
                        // read directly as longs.
                        _item.title = (_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                        _item.srcLanguage = (_cursor.isNull(_cursorIndexOfSrcLanguage) ? null : _cursor.getString(_cursorIndexOfSrcLanguage));
                        _item.tranLanguage = (_cursor.isNull(_cursorIndexOfTranLanguage) ? null : _cursor.getString(_cursorIndexOfTranLanguage));
                        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.data = (_cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData));
                        _result.add(_item);
                    }
                }
                finally {
                    // Cleanup sits in finally so the cursor and statement are freed even when
                    // mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
                // Called after cleanup with the full list, which may be empty.
                this.callback.onSuccess(_result);
                return;
            }
            // Same steps against record_info through recordDao's source database, mapping thirteen
            // columns per row.
            default: {
                AppController recordDao = this.repository.database.recordDao();
                recordDao.getClass();
                // No arguments, so 0 slots; rows come back newest id first.
                RoomSQLiteQuery _statement2 = RoomSQLiteQuery.acquire("SELECT * FROM record_info ORDER BY id DESC", 0);
                ((RoomDatabase) recordDao.source).assertNotSuspendingTransaction();
                final Cursor _cursor2 = DBUtil.query((RoomDatabase) recordDao.source, _statement2, false, null);
                final ArrayList<RecordInfoEntity> _result2;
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
                    // Capacity only; an empty cursor still yields an empty list.
                    _result2 = new ArrayList<RecordInfoEntity>(_cursor2.getCount());
                    while (_cursor2.moveToNext()) {
                        final RecordInfoEntity _item2 = new RecordInfoEntity();
                        _item2.id = _cursor2.getLong(_cursorIndexOfId2);
                        _item2.title = (_cursor2.isNull(_cursorIndexOfTitle2) ? null : _cursor2.getString(_cursorIndexOfTitle2));
                        // record_type is read as an int; the other numeric columns, duration
                        // included, as longs.
                        _item2.recordType = _cursor2.getInt(_cursorIndexOfRecordType);
                        _item2.startTime = _cursor2.getLong(_cursorIndexOfStartTime2);
                        _item2.endTime = _cursor2.getLong(_cursorIndexOfEndTime2);
                        _item2.addTime = _cursor2.getLong(_cursorIndexOfAddTime);
                        _item2.duration = _cursor2.getLong(_cursorIndexOfDuration);
                        _item2.tag = (_cursor2.isNull(_cursorIndexOfTag) ? null : _cursor2.getString(_cursorIndexOfTag));
                        _item2.filePath = (_cursor2.isNull(_cursorIndexOfFilePath) ? null : _cursor2.getString(_cursorIndexOfFilePath));
                        _item2.listData = (_cursor2.isNull(_cursorIndexOfListData) ? null : _cursor2.getString(_cursorIndexOfListData));
                        _item2.textData = (_cursor2.isNull(_cursorIndexOfTextData) ? null : _cursor2.getString(_cursorIndexOfTextData));
                        _item2.summaryData = (_cursor2.isNull(_cursorIndexOfSummaryData) ? null : _cursor2.getString(_cursorIndexOfSummaryData));
                        _item2.mindMapData = (_cursor2.isNull(_cursorIndexOfMindMapData) ? null : _cursor2.getString(_cursorIndexOfMindMapData));
                        _result2.add(_item2);
                    }
                }
                finally {
                    // Freed in finally so a failing column read still releases the cursor and
                    // pooled statement.
                    _cursor2.close();
                    _statement2.release();
                }
                // Receives the complete record list, highest id first.
                this.callback.onSuccess(_result2);
                return;
            }
        }
    }

    /**
     * There is no id: the whole table is read, so only repository, callback and kind are stored.
     */
    public RecordListQuery(final EntityRepository repository, final ResultCallback callback, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
    }
}
