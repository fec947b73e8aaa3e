package holder;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.models.DevicePower;

import app.device.DeviceRegistry;
import app.device.control.SwitchCallback;

/**
 * State of the automatic battery popup of SPP earbuds. When a link comes up (SwitchCallback kind
 * 2) {@code pending} is set and, a second later, the power observer moves to that device's comm
 * manager (DeviceCallbackTask kind 3) and the battery is asked for; the device page shows the
 * popup once while {@code pending} is set. {@code ready} blocks a second start until the link drops.
 */
public final class DeviceInfoHolder {
    public boolean ready = true;
    public boolean pending;
    public final Object handler = new Handler(Looper.getMainLooper());
    /** Comm manager of the device the popup follows. */
    public Object commManager;
    /** Observer of that device's power (an androidx.lifecycle.Observer). */
    public Object observer;
    /** The last power the earbuds reported. */
    public DevicePower lastPower;
    public final SwitchCallback deviceListener = new SwitchCallback(2, this);

    public DeviceInfoHolder() {
        this.observer = (Observer<DevicePower>) power -> {
            if (power != null) {
                lastPower = power;
            }
        };
        DeviceRegistry.register(deviceListener);
    }

    public DeviceInfoHolder(Observer<?> observer) {
        this.observer = observer;
        DeviceRegistry.register(deviceListener);
    }
}
