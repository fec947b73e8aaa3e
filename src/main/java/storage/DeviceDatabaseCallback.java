package storage;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selviro.lib.util.LogUtil;

import app.device.DeviceRegistry;

/**
 * Callback of the app database opened to load the saved devices into the registry: logs when the
 * database file is made and when it is opened, with the number of devices the registry holds.
 */
public final class DeviceDatabaseCallback extends RoomDatabase.Callback {
    public final DeviceRegistry registry;

    public DeviceDatabaseCallback(DeviceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        LogUtil.info("DeviceManager", "device database created");
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        LogUtil.info("DeviceManager", "device database opened, devices known = " + DeviceRegistry.devices.size());
    }
}
