/*
 * Room takes the INSERT text from createQuery and calls bind for each entity, filling the ? slots
 * by 1-based position. The kind picks both the table and the binding, so the two methods must test
 * it the same way or the slots will not match the columns. The dao is only kept.
 */
package roomhelper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvozo.devicemanager.db.BaseDevice;
import com.galvozo.devicemanager.db.BlockRecord;

/**
 * Insert statements of the comm layer's tables, chosen by kind: 7 a base_device row, 8 a
 * block_record row. A row whose key exists is replaced.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    public final int kind;

    public InsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 7) {
            return "INSERT OR REPLACE INTO `base_device` (`address`,`name`,`random`) VALUES (?,?,?)";
        }
        // Every kind other than 7 falls through to the block_record statement.
        return "INSERT OR REPLACE INTO `block_record` (`address`,`block_time`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Slot numbers follow the column order in createQuery's text. A null string or blob field
        // is bound as SQL NULL.
        if (kind == 7) {
            BaseDevice device = (BaseDevice) entity;
            if (device.getAddress() == null) statement.bindNull(1); else statement.bindString(1, device.getAddress());
            if (device.getName() == null) statement.bindNull(2); else statement.bindString(2, device.getName());
            if (device.getRandom() == null) statement.bindNull(3); else statement.bindBlob(3, device.getRandom());
        } else {
            BlockRecord record = (BlockRecord) entity;
            if (record.getAddress() == null) statement.bindNull(1); else statement.bindString(1, record.getAddress());
            statement.bindLong(2, record.getBlockTime());
        }
    }
}
