package app.device.control;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.EqSettingRequest;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.database.AppDatabase;
import com.selviro.yinpage.database.entity.EqInfoEntity;

import app.data.CommonEqInfo;
import app.device.DeviceManager;
import app.device.DeviceRegistry;
import app.device.model.EqCallback;
import app.device.model.EqModel;

/**
 * EQ of the current earbuds for the EQ screen. SPP earbuds report their EQ and whether both buds
 * are connected through the comm manager (EqSettingObserver 0 and 1) and take a new EQ as an EQ
 * request; RCSP earbuds are driven through the SDK by the screen. The EQ to show goes to
 * commonEqCallback, whether EQ can be changed (both buds connected) to eqEnabledCallback. Custom
 * EQs are saved per device (EqInfoSaveTask) and loaded back from the app database.
 */
public class EqSettingsState extends BTRcspEventCallback implements EqModelImpl, EqModel {
    public final RCSPController rcspController = RCSPController.getInstance();
    /** The same controller under the name the preset screen uses. */
    public final RCSPController controller = rcspController;
    public final Handler rcspAdjustHandler = new Handler(Looper.getMainLooper());
    /** Follows link changes, so the observers move to the new device's comm manager. */
    public final SwitchCallback deviceListener = new SwitchCallback(4, this);
    public final SwitchCallback connectionListener = deviceListener;
    public final EqSettingObserver eqSettingObserver = new EqSettingObserver(this, 0);
    public final EqSettingObserver eqObserver = eqSettingObserver;
    public final EqSettingObserver twsConnectedObserver = new EqSettingObserver(this, 1);
    public final EqSettingObserver twsObserver = twsConnectedObserver;
    public DefaultDeviceCommManager commManager;
    public DataCallback commonEqCallback;
    public DataCallback eqEnabledCallback;
    /** The EQ screen's callback: told like eqEnabledCallback whether EQ can be changed (both buds connected). */
    public DataCallback listener;
    /** Custom slot being edited on the EQ screen, and the one it shows. */
    public int currentIndex;
    public int lookIndex;
    /** EQ mode last reported or chosen (0-5 presets, 6 and up custom slots). */
    public int mode;
    public CommonEqInfo commonEqInfo;
    public boolean twsConnected;

    public EqSettingsState() {
        rcspController.addBTRcspEventCallback(this);
        DeviceRegistry.register(deviceListener);
        commManager = DeviceRegistry.instance.getCurrentCommManager();
        if (commManager != null) {
            commManager.getDeviceEqSetting().observeForever(eqSettingObserver);
            commManager.getDeviceTwsConnected().observeForever(twsConnectedObserver);
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireEqSetting().requireTwsConnected());
        }
    }

    private static String currentMac() {
        return DeviceRegistry.instance.currentMac;
    }

    /** Sends an EQ to SPP earbuds; the earbuds then report it back. */
    public void setEqValues(float[] gains, int mode) {
        this.mode = mode;
        String mac = currentMac();
        if (mac != null) {
            SpUtil.getInstance().putInt("eq_checked" + mac.hashCode(), mode);
        }
        if (commManager == null) {
            LogUtil.info("EqModelImpl", "no comm manager for EQ " + mode);
            return;
        }
        commManager.sendRequest(new EqSettingRequest(mode, gains), new EqRequestCallback(this));
    }

    /** Saves a custom EQ in its slot for the current device and sends it to the earbuds. */
    public void saveEq(int slot, String name, int[] freqs, float[] gains) {
        new Thread(new EqInfoSaveTask(currentMac(), slot, name, freqs, gains)).start();
        setEqValues(gains, slot);
    }

    /** Saves a custom EQ (same as saveEq). */
    public void saveCustomPreset(int slot, String name, int[] freqs, float[] gains) {
        saveEq(slot, name, freqs, gains);
    }

    /** Sends gains in the EQ slot being edited. */
    public void applyEq(int[] freqs, float[] gains) {
        setEqValues(gains, currentIndex);
    }

    public void applyGains(int[] freqs, float[] gains) {
        applyEq(freqs, gains);
    }

    /** Sends gains in the given slot. */
    public void sendEq(int slot, float[] gains) {
        setEqValues(gains, slot);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /** The custom slot the EQ screen shows; kept for the next visit. */
    public void setLookIndex(int index) {
        lookIndex = index;
        SpUtil.getInstance().putInt("last_look_index", index);
    }

    /** setLookIndex under the name the EQ screen's custom tabs use. */
    public void setPresetIndex(int index) {
        setLookIndex(index);
    }

    /** Asks the earbuds for their EQ and connection state again. */
    public void refresh() {
        if (commManager != null) {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireEqSetting().requireTwsConnected());
        }
    }

    /**
     * Forgets the EQ of the earbuds used before (the device page calls it when earbuds connect) and
     * asks the connected earbuds for theirs; the answer comes back through commonEqCallback.
     */
    public void reset() {
        commonEqInfo = null;
        twsConnected = false;
        refresh();
    }

    /** Loads the custom EQ of a slot for the current device into the callback. */
    public void requestLook(int index, EqCallback callback) {
        loadEq(index, callback);
    }

    // ---------------------------------------------------------------- EqModelImpl

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void applyEqInfo(CommonEqInfo info) {
        commonEqInfo = info;
        LogUtil.info("EqModelImpl", "applyEqInfo " + info);
        if (commonEqCallback != null) {
            commonEqCallback.accept(info);
        }
    }

    /** Reads the custom EQ saved for the current device in this slot, off the main thread. */
    @Override
    public void loadCustomEq(int customIndex, EqListener listener) {
        String deviceTag = currentMac();
        new Thread(() -> {
            AppDatabase db = androidx.room.Room.databaseBuilder(ContextUtil.getAppContext(), AppDatabase.class, "app_database").build();
            EqInfoEntity entity;
            try {
                entity = db.eqInfoDao().getEqInfo(deviceTag, customIndex);
            } finally {
                db.close();
            }
            rcspAdjustHandler.post(() -> {
                if (entity == null) {
                    listener.onFail();
                } else {
                    listener.onEqLoaded(entity);
                }
            });
        }).start();
    }

    @Override
    public void dealTwsConnectState(boolean connected) {
        twsConnected = connected;
        if (eqEnabledCallback != null) {
            eqEnabledCallback.accept(connected);
        }
        if (listener != null) {
            listener.accept(connected);
        }
    }

    /** An EQ request was answered: the EQ the earbuds now use is read back. */
    @Override
    public void onRequestComplete() {
        if (commManager != null) {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireEqSetting());
        }
    }

    // ---------------------------------------------------------------- EqModel (same jobs)

    @Override
    public void applyMode(int mode) {
        setMode(mode);
    }

    @Override
    public void applyConfig(CommonEqInfo config) {
        applyEqInfo(config);
    }

    @Override
    public void loadEq(int customIndex, EqCallback callback) {
        loadCustomEq(customIndex, new EqListener() {
            @Override
            public void onEqLoaded(EqInfoEntity entity) {
                callback.onEqLoaded(entity);
            }

            @Override
            public void onFail() {
                callback.onFail();
            }
        });
    }

    @Override
    public void handleTwsConnectState(boolean connected) {
        dealTwsConnectState(connected);
    }

    // ---------------------------------------------------------------- RCSP

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        super.onConnection(device, status);
        // An RCSP link that comes up makes EQ changeable; one that drops does not.
        if (status == 1) {
            dealTwsConnectState(true);
        } else if (status == 0 || status == 2) {
            dealTwsConnectState(false);
        }
    }
}
