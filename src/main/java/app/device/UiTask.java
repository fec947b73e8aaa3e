/*
 * Runs one of several actions chosen by taskId, casting payload to the type that action needs. A
 * mismatched id and payload throws ClassCastException. Id 0 saves a DeviceInfo through a Room
 * database that the task opens and closes itself. Id 1 stops location updates, and id 2 attaches a
 * sync task's observers to firmware-version and power data. Any other id moves a SplashActivity on
 * to HomeActivity.
 */
package app.device;

import android.content.Intent;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.database.AppDatabase;
import com.selviro.yinpage.database.entity.DeviceInfoEntity;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.SplashActivity;

import app.device.control.DeviceSyncTask;

public final class UiTask implements Runnable {
    public final int taskId;
    public final Object payload;

    public UiTask(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(this.taskId) {
            case 0:
                DeviceInfo deviceInfo = (DeviceInfo) this.payload;

                // A new database instance is built on each run, so this case pays the setup cost
                // every time.
                AppDatabase db = androidx.room.Room.databaseBuilder(
                                ContextUtil.getAppContext(),
                                AppDatabase.class,
                                "app_database")
                        .build();

                db.deviceInfoDao().addDevice(new DeviceInfoEntity(deviceInfo));

                // Closed right after the insert because the instance lives only for this run.
                db.close();
                return;
            case 1:
                ((LocationManager) this.payload).stopLocation();
                return;
            case 2:
                DeviceSyncTask syncTask = (DeviceSyncTask) this.payload;
                DefaultDeviceCommManager commManager = syncTask.commManager;
                // observeForever keeps both observers active, not tied to any lifecycle, until
                // they are explicitly removed.
                commManager.getDeviceFirmwareVersion().observeForever(syncTask.firmwareVersionObserver);
                commManager.getDevicePower().observeForever(syncTask.powerObserver);
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.payload;
                // Finishing after the start removes the splash screen, so Back from HomeActivity
                // does not return to it.
                splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
                splashActivity.finish();
        }
    }
}
