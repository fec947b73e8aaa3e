/*
 * Room data-access object for SystemIdInfo rows. The constructor wires an insert adapter and two
 * shared delete statements, choosing between two sets of helper classes by the int flag.
 * findSystemIdInfo runs a single-row lookup by work spec id and generation.
 */
package app.data2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.work.impl.model.SystemIdInfo;

import androidx.room.util.CursorUtil;

import n9.MediaPageCallback;

public final class SystemIdInfoDaoImpl implements IdInfoDao {

    public final RoomDatabase database;

    public final DaoInsertAdapter insertAdapter;

    public final SharedSQLiteStatement deleteQuery;

    public final SharedSQLiteStatement deleteAllQuery;

    public SystemIdInfoDaoImpl(RoomDatabase database, int i) {
        this.database = database;
        // Any value other than 1 uses WorkProgressDeleteQuery statements (delete by id and delete
        // all) with adapter variant 4. A value of 1 uses CallAction statements with adapter
        // variant 2.
        if (i != 1) {
            this.insertAdapter = new DaoInsertAdapter(this, database, 4);
            this.deleteQuery = new WorkProgressDeleteQuery(database, 0);
            this.deleteAllQuery = new WorkProgressDeleteQuery(database, 1);
        } else {
            this.insertAdapter = new DaoInsertAdapter(this, database, 2);
            this.deleteQuery = new CallAction(this, database, 0);
            this.deleteAllQuery = new CallAction(this, database, 1);
        }
    }

    public final SystemIdInfo findSystemIdInfo(ModeViewModel id) {
        // Acquires a pooled query with two bind slots; it is handed back by release in the finally
        // block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        String workSpecId = id.workSpecId;
        // A null id binds SQL NULL, and because work_spec_id=NULL never matches, the method then
        // returns null.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        statement.bindLong(2, id.generation);
        RoomDatabase db = this.database;
        // Room rejects this blocking query when it is called inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = MediaPageCallback.query(db, statement);
        try {
            int workSpecIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generation");
            int systemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            SystemIdInfo systemIdInfo = null;
            String string = null;
            // Only the first matching row is read, and no rows means a null result.
            if (cursor.moveToFirst()) {
                // A NULL work_spec_id column is passed as null rather than read as text.
                if (!cursor.isNull(workSpecIdIndex)) {
                    string = cursor.getString(workSpecIdIndex);
                }
                systemIdInfo = new SystemIdInfo(string, cursor.getInt(generationIndex), cursor.getInt(systemIdIndex));
            }
            return systemIdInfo;
        } finally {
            // The cursor is closed and the query released even if a column lookup throws.
            cursor.close();
            statement.release();
        }
    }
}
