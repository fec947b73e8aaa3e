package daohelper;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statements of base_device: kind 0 deletes the row of one address, kind 1 deletes all rows.
 */
public final class BaseDeviceStatement extends SharedSQLiteStatement {
    public final int kind;

    public BaseDeviceStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return kind == 0 ? "DELETE FROM base_device WHERE address = ?" : "DELETE FROM base_device";
    }
}
