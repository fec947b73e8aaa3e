package x;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.c0_2;
import androidx.room.util.DBUtil;

/** Runs a pooled query on a Room database. */
public final class f_2 {
    private f_2() {
    }

    public static Cursor e0(RoomDatabase database, c0_2 statement) {
        return DBUtil.query(database, statement.query, false, null);
    }
}
