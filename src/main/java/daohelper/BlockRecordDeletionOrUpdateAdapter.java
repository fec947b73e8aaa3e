/*
 * Room adapter that turns a BlockRecord into a delete or an update of its block_record row.
 * createQuery chooses the SQL by kind, and bind fills the placeholders in order, binding SQL NULL
 * for a missing address.
 */
package daohelper;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvozo.devicemanager.db.BlockRecord;

/**
 * block_record row by its address: kind 0 deletes it, kind 1 writes the row's block time.
 */
public final class BlockRecordDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<BlockRecord> {
    public final int kind;

    public BlockRecordDeletionOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `block_record` WHERE `address` = ?";
        }
        // Every kind other than 0 updates, and the address is rewritten to itself so the row keeps
        // its key.
        return "UPDATE OR ABORT `block_record` SET `address` = ?,`block_time` = ? WHERE `address` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, BlockRecord record) {
        if (kind == 0) {
            if (record.getAddress() == null) statement.bindNull(1); else statement.bindString(1, record.getAddress());
            return;
        }
        // The address fills both slot 1 and the WHERE slot 3; record "AA" with block time 500
        // binds AA, 500, AA.
        if (record.getAddress() == null) statement.bindNull(1); else statement.bindString(1, record.getAddress());
        // The block time is a primitive long, so it is bound directly with no null branch.
        statement.bindLong(2, record.getBlockTime());
        if (record.getAddress() == null) statement.bindNull(3); else statement.bindString(3, record.getAddress());
    }
}
