/*
 * Room adapter that turns a BaseDevice into a delete or an update of its base_device row.
 * createQuery picks the SQL by kind, and bind fills that statement's placeholders from the entity.
 * Any null field is bound as SQL NULL instead of being skipped, so the placeholder positions never
 * shift.
 */
package daohelper;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvozo.devicemanager.db.BaseDevice;

/**
 * base_device row by its address: kind 0 deletes it, kind 1 writes the row's name and random
 * bytes.
 */
public final class BaseDeviceDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<BaseDevice> {
    public final Object dao;
    public final int kind;

    public BaseDeviceDeletionOrUpdateAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `base_device` WHERE `address` = ?";
        }
        // Every kind other than 0 updates. The address is written back onto itself, so the row
        // keeps its key, and UPDATE OR ABORT aborts the statement on a constraint failure.
        return "UPDATE OR ABORT `base_device` SET `address` = ?,`name` = ?,`random` = ? WHERE `address` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, BaseDevice device) {
        if (kind == 0) {
            if (device.getAddress() == null) statement.bindNull(1); else statement.bindString(1, device.getAddress());
            return;
        }
        // The address fills both slot 1 (SET) and slot 4 (WHERE); a device "AA" named "Buds" binds
        // AA, Buds, its random bytes, AA.
        if (device.getAddress() == null) statement.bindNull(1); else statement.bindString(1, device.getAddress());
        if (device.getName() == null) statement.bindNull(2); else statement.bindString(2, device.getName());
        if (device.getRandom() == null) statement.bindNull(3); else statement.bindBlob(3, device.getRandom());
        if (device.getAddress() == null) statement.bindNull(4); else statement.bindString(4, device.getAddress());
    }
}
