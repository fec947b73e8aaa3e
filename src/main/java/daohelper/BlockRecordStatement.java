package daohelper;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statements of block_record: kind 0 deletes the row of one address, kind 1 deletes all
 * rows, kind 2 sets the block time (first argument) of one address (second argument).
 */
public final class BlockRecordStatement extends SharedSQLiteStatement {
    public final int kind;

    public BlockRecordStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM block_record WHERE address = ?";
            case 1:
                return "DELETE FROM block_record";
            default:
                return "UPDATE block_record SET block_time = ? WHERE address = ?";
        }
    }
}
