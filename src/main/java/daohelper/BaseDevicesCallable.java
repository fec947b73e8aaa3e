/*
 * Runs the prepared base_device query and maps each cursor row to a BaseDevice. Column positions
 * are looked up once, then each row's address, name and random bytes are read. The cursor lives
 * only for one call, while the query object stays alive so the same callable can be run again on
 * each table change.
 */
package daohelper;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galvozo.devicemanager.db.BaseDevice;
import com.galvozo.devicemanager.db.BaseDeviceDao_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every base_device row for the LiveData of BaseDeviceDao_Impl.getBaseDevices; runs again
 * whenever the table changes. The query is released when the LiveData is collected.
 */
public final class BaseDevicesCallable implements Callable<List<BaseDevice>> {
    public final BaseDeviceDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public BaseDevicesCallable(BaseDeviceDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<BaseDevice> call() throws Exception {
        RoomDatabase db = dao.__db;
        // The false argument uses the cursor as it is, without copying it first, and null passes
        // no cancellation signal.
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // A missing column throws IllegalArgumentException here, before any row is read.
            int indexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfRandom = CursorUtil.getColumnIndexOrThrow(cursor, "random");
            // Sized to the row count, so the list does not grow while it fills; an empty table
            // gives an empty list, not null.
            List<BaseDevice> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each column is checked for NULL, so a missing value reaches BaseDevice as null
                // instead of an empty string or empty array.
                String address = cursor.isNull(indexOfAddress) ? null : cursor.getString(indexOfAddress);
                String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                byte[] random = cursor.isNull(indexOfRandom) ? null : cursor.getBlob(indexOfRandom);
                result.add(new BaseDevice(address, name, random));
            }
            return result;
        } finally {
            // Closed on both normal return and exception; the statement itself stays open for the
            // next run.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Runs only when the callable is garbage-collected, which is why each call can reuse the
        // statement until then.
        statement.release();
    }
}
