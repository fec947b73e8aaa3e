package app.data2;

import android.database.Cursor;

import androidx.room.b0_2;
import androidx.room.f0_2;
import androidx.room.x_2;
import androidx.work.impl.model.SystemIdInfo;

import f4.ViewFinder;

import n9.MediaPageCallback;

public final class SystemIdInfoDaoImpl implements IdInfoDao {

    public final x_2 database;

    public final DaoInsertAdapter insertAdapter;

    public final f0_2 deleteQuery;

    public final f0_2 deleteAllQuery;

    public SystemIdInfoDaoImpl(x_2 database, int i) {
        this.database = database;
        // Only i == 1 selects the CallAction queries. Every other value uses the WorkProgress
        // delete queries.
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
        // Two parameters: the work spec id first, then the generation.
        b0_2 statement = b0_2.i(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        String workSpecId = id.workSpecId;
        if (workSpecId == null) {
            statement.v(1);
        } else {
            statement.o(1, workSpecId);
        }
        statement.G(2, id.generation);
        x_2 db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = MediaPageCallback.query(db, statement);
        try {
            int workSpecIdIndex = ViewFinder.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationIndex = ViewFinder.getColumnIndexOrThrow(cursor, "generation");
            int systemIdIndex = ViewFinder.getColumnIndexOrThrow(cursor, "system_id");
            SystemIdInfo systemIdInfo = null;
            String string = null;
            // Only the first row is read. When no row matches, the result is null.
            if (cursor.moveToFirst()) {
                // A null work_spec_id column yields a null id rather than an exception.
                if (!cursor.isNull(workSpecIdIndex)) {
                    string = cursor.getString(workSpecIdIndex);
                }
                systemIdInfo = new SystemIdInfo(string, cursor.getInt(generationIndex), cursor.getInt(systemIdIndex));
            }
            return systemIdInfo;
        } finally {
            cursor.close();
            statement.m();
        }
    }
}
