/*
 * Runnable whose two uses are chosen by kind. Kind 0 adds the upgrade model's firmware version and
 * power observers. Any other kind leaves the splash screen for the home screen.
 */
package app.device.model;

import android.content.Intent;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.SplashActivity;

/**
 * 主线程任务：kind 为 0 时为固件升级模型注册固件版本与电量的观察者，
 * 否则从启动页进入首页。
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public final Object target;

    public StartupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BtUpgradeModel btUpgradeModel = (BtUpgradeModel) target;
                DefaultDeviceCommManager commManager = btUpgradeModel.commManager;
                // observeForever binds the observers to no lifecycle, so they stay until removed.
                // commManager is non-null here because the model posts this task only after its
                // null check.
                commManager.getDeviceFirmwareVersion().observeForever(btUpgradeModel.firmwareVersionObserver);
                commManager.getDevicePower().observeForever(btUpgradeModel.powerObserver);
                break;
            }

            default: {
                SplashActivity splashActivity = (SplashActivity) target;
                int i = SplashActivity.INITIAL_INDEX;
                splashActivity.getClass();
                splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
                // Finishing after startActivity removes the splash from the back stack, so Back
                // does not return to it.
                splashActivity.finish();
                break;
            }
        }
    }
}
