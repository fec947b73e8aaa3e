package androidx.activity;

import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.database.AppDatabase;
import com.selviro.yinpage.database.entity.DeviceInfoEntity;

/**
 * Background task picked by kind; kind 28: delete the saved record of the device whose MAC is the
 * payload (the device was removed from the device list).
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object payload;

    public d_2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        String mac = (String) payload;
        AppDatabase db = androidx.room.Room.databaseBuilder(ContextUtil.getAppContext(), AppDatabase.class, "app_database").build();
        DeviceInfoEntity entity = db.deviceInfoDao().getDeviceInfo(mac);
        if (entity != null) {
            db.deviceInfoDao().removeDevice(entity);
        }
        db.close();
    }
}
