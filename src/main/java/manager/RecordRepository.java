/*
 * Reads and writes rows of call_trans_info with SQL run directly on the Room database's writable
 * handle, mapping each row to a CallTransInfoEntity and back by column name. Each job is queued on
 * ThreadPool's single thread, so jobs run in the order given, and a load queued after a save sees
 * that save. Results and failures are posted to a main-thread Handler, so callbacks may touch
 * views and LiveData.
 */
package manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.audio.ResultCallback;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved call translations (table call_trans_info of the AI database). Every job runs on
 * ThreadPool's worker; results come back on the main thread.
 */
public final class RecordRepository {
    public static final RecordRepository INSTANCE = new RecordRepository();
    private static final String TAG = "RecordRepository";

    /**
     * Bound to the main looper, so every callback posted through it runs on the main thread
     * whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RecordRepository() {
    }

    private static SupportSQLiteDatabase db() {
        // Fetched afresh for each job; the open helper hands back its open database after the
        // first call.
        return EntityRepositoryHolder.instance.database.getOpenHelper().getWritableDatabase();
    }

    /** All records, newest first. */
    public void loadAll(ResultCallback callback) {
        ThreadPool.executorService.execute(() -> {
            // try-with-resources closes the cursor even when reading a row throws; rows come
            // highest id first.
            try (Cursor cursor = db().query("SELECT * FROM call_trans_info ORDER BY id DESC")) {
                List<CallTransInfoEntity> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    list.add(read(cursor));
                }
                // The whole list is built on the worker and handed over only once every row has
                // been read.
                mainHandler.post(() -> callback.onSuccess(list));
            } catch (RuntimeException e) {
                LogUtil.error(TAG, "loadAll error = " + e.getMessage());
                mainHandler.post(callback::onFail);
            }
        });
    }

    /** The record with this id; a missing record is a failure. */
    public void load(long id, ResultCallback callback) {
        ThreadPool.executorService.execute(() -> {
            try (Cursor cursor = db().query("SELECT * FROM call_trans_info WHERE id = ?", new Object[]{id})) {
                // Only the first row is read; no row at all is reported as a failure, not as a
                // null result.
                if (cursor.moveToFirst()) {
                    CallTransInfoEntity entity = read(cursor);
                    mainHandler.post(() -> callback.onSuccess(entity));
                } else {
                    mainHandler.post(callback::onFail);
                }
            } catch (RuntimeException e) {
                LogUtil.error(TAG, "load error = " + e.getMessage());
                mainHandler.post(callback::onFail);
            }
        });
    }

    /** Inserts a new record (id 0) or replaces the one with its id; the callback gets the id. */
    public void save(CallTransInfoEntity entity, ResultCallback callback) {
        ThreadPool.executorService.execute(() -> {
            try {
                ContentValues values = toValues(entity);
                long id;
                // Id 0 marks a new record; the id from insert is written back into the entity, so
                // saving the same object again updates that row instead of inserting a second one.
                if (entity.id == 0) {
                    id = db().insert("call_trans_info", SQLiteDatabase.CONFLICT_REPLACE, values);
                    entity.id = id;
                } else {
                    // The values carry no id column, so the row keeps its id and only the other
                    // columns change.
                    db().update("call_trans_info", SQLiteDatabase.CONFLICT_REPLACE, values, "id = ?", new Object[]{entity.id});
                    id = entity.id;
                }
                // Callback may be null here, so a save can be fired without waiting for its
                // result.
                if (callback != null) {
                    mainHandler.post(() -> callback.onSuccess(id));
                }
            } catch (RuntimeException e) {
                LogUtil.error(TAG, "save error = " + e.getMessage());
                if (callback != null) {
                    mainHandler.post(callback::onFail);
                }
            }
        });
    }

    public void delete(long id) {
        // Queued on the same worker as the other jobs, so a delete given after a save of the same
        // id runs after that save; it reports nothing back.
        ThreadPool.executorService.execute(() -> db().delete("call_trans_info", "id = ?", new Object[]{id}));
    }

    /**
     * Every column but id; the keys have to match the table's column names exactly.
     */
    private static ContentValues toValues(CallTransInfoEntity e) {
        ContentValues v = new ContentValues();
        v.put("title", e.title);
        v.put("record_type", e.recordType);
        v.put("start_time", e.startTime);
        v.put("end_time", e.endTime);
        v.put("add_time", e.addTime);
        v.put("duration", e.duration);
        v.put("tag", e.tag);
        v.put("file_path", e.filePath);
        v.put("list_data", e.listData);
        v.put("text_data", e.textData);
        v.put("summary_data", e.summaryData);
        v.put("mind_map_data", e.mindMapData);
        v.put("lang_our", e.langOur);
        v.put("lang_other", e.langOther);
        return v;
    }

    private static CallTransInfoEntity read(Cursor c) {
        CallTransInfoEntity e = new CallTransInfoEntity();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, which
        // the callers catch as a RuntimeException and report through onFail.
        e.id = c.getLong(c.getColumnIndexOrThrow("id"));
        e.title = c.getString(c.getColumnIndexOrThrow("title"));
        e.recordType = c.getInt(c.getColumnIndexOrThrow("record_type"));
        e.startTime = c.getLong(c.getColumnIndexOrThrow("start_time"));
        e.endTime = c.getLong(c.getColumnIndexOrThrow("end_time"));
        e.addTime = c.getLong(c.getColumnIndexOrThrow("add_time"));
        e.duration = c.getLong(c.getColumnIndexOrThrow("duration"));
        e.tag = c.getString(c.getColumnIndexOrThrow("tag"));
        e.filePath = c.getString(c.getColumnIndexOrThrow("file_path"));
        e.listData = c.getString(c.getColumnIndexOrThrow("list_data"));
        e.textData = c.getString(c.getColumnIndexOrThrow("text_data"));
        e.summaryData = c.getString(c.getColumnIndexOrThrow("summary_data"));
        e.mindMapData = c.getString(c.getColumnIndexOrThrow("mind_map_data"));
        e.langOur = c.getString(c.getColumnIndexOrThrow("lang_our"));
        e.langOther = c.getString(c.getColumnIndexOrThrow("lang_other"));
        return e;
    }
}
