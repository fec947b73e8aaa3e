package app.device.model;

import android.os.Handler;
import android.os.Looper;

import app.device.DeviceRegistry;
import app.device.control.EqSettingsState;

/**
 * The EQ model (EqSettingsState) as the device-model classes name it: its observers are the
 * EqObserver kinds 0 (EQ setting) and 1 (both buds connected), which a DevicePopCallback (kind 4)
 * moves to the comm manager of each SPP link that comes up (DispatchRunnable kind 16), and an EQ
 * request answered through ConnectCallback reads the EQ back.
 */
public final class EqSettingModel extends EqSettingsState {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EqObserver eqSettingObserver = new EqObserver(this, 0);
    public final EqObserver twsObserver = new EqObserver(this, 1);
    public final DevicePopCallback linkListener = new DevicePopCallback(4, this);

    public EqSettingModel() {
        DeviceRegistry.register(linkListener);
    }

    /** An EQ request was answered. */
    public void onConnectComplete() {
        onRequestComplete();
    }
}
