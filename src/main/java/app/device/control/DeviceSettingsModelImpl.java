package app.device.control;

import android.os.Handler;
import android.os.Looper;

import app.device.DeviceManager;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

public final class DeviceSettingsModelImpl {

    public final RCSPController rcspController;
    public final SettingsValueObserver firmwareListener;
    public final SettingsValueObserver spatialListener;
    public final SettingsValueObserver dynamicListener;
    public final SettingsValueObserver bassListener;
    public final SettingsValueObserver vocalListener;

    /**
     * Views may be null at any time; every observer and callback checks before calling one.
     */
    public SettingsView firmwareView;
    public SettingsView spatialView;
    public SettingsView dynamicView;
    public SettingsView bassView;
    public SettingsView vocalView;

    public final Handler handler;
    /** Registered with DeviceManager for the model's life; the view model removes it when cleared. */
    public final SwitchCallback switchCallback;
    /**
     * The linked earbuds' comm manager (null while none is linked).
     */
    public DefaultDeviceCommManager commManager;

    public DeviceSettingsModelImpl() {
        this.rcspController = RCSPController.getInstance();
        // Kinds 0 to 4 select the matching branch in SettingsValueObserver.onChanged.
        this.firmwareListener = new SettingsValueObserver(this, 0);
        this.spatialListener = new SettingsValueObserver(this, 1);
        this.dynamicListener = new SettingsValueObserver(this, 2);
        this.bassListener = new SettingsValueObserver(this, 3);
        this.vocalListener = new SettingsValueObserver(this, 4);
        // Bound to the main looper, so posted work runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.switchCallback = new SwitchCallback(3, this);
        DeviceManager.addListener(switchCallback);
        // Earbuds linked before the model exists are not announced again: take their comm manager now.
        this.commManager = app.device.DeviceRegistry.instance.getCurrentCommManager();
    }
}
