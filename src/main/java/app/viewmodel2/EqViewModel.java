package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.selviro.yinpage.data.EqPresetItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.device.DeviceRegistry;
import app.device.control.EqSettingsState;
import product.EqPreset;
import text.TextUtil;
import app.eq.ViewFinder;

/**
 * Holds EQ state for the screen. eqManager lives as long as this view model and has its listeners
 * removed in onCleared.
 */
public final class EqViewModel extends ViewModel {

    public final EqSettingsState eqManager = new EqSettingsState();
    /** The same EQ model under the name the device page uses (reset() when earbuds connect). */
    public final EqSettingsState audioStore = eqManager;

    /**
     * Returns six presets in a fixed order, all built with false. The list is unmodifiable, so
     * callers cannot add, remove or reorder entries.
     */
    public static List defaultPresets() {
        Object[] presets = new Object[6];
        presets[0] = new EqPresetItem(EqPreset.CLASSIC_MUSIC, false);
        presets[1] = new EqPresetItem(EqPreset.ROCK_ROLL, false);
        presets[2] = new EqPresetItem(EqPreset.NATURE, false);
        presets[3] = new EqPresetItem(EqPreset.POP_MUSIC, false);
        presets[4] = new EqPresetItem(EqPreset.JAZZ, false);
        presets[5] = new EqPresetItem(EqPreset.COUNTRY_MUSIC, false);
        ArrayList list = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            Object preset = presets[i];
            // A null slot fails here, before it can reach the list.
            Objects.requireNonNull(preset);
            list.add(preset);
        }
        return Collections.unmodifiableList(list);
    }

    public MutableLiveData presetData;
    public MutableLiveData statusData;
    public MutableLiveData customEqData;
    /** The device page's custom EQ (CommonEqInfo), posted with customEqData once the page made it. */
    public MutableLiveData customEqLive;

    /**
     * The first call creates the live data and installs the callback on eqManager. Later calls
     * return the same instance without replacing the callback.
     */
    public MutableLiveData getCustomEq() {
        if (customEqData == null) {
            customEqData = new MutableLiveData();
            EqCallback callback = new EqCallback(this, 1);
            eqManager.commonEqCallback = callback;
        }
        return customEqData;
    }

    public void saveCustomEq(int number, float[] gain) {
        // The name is built from "custom" and the slot number. The gain values are sent alongside
        // ViewFinder.BANDS.
        eqManager.saveEq(number, TextUtil.concat("custom", String.valueOf(number)), ViewFinder.BANDS, gain);
    }

    @Override
    public void onCleared() {
        // Removes every listener eqManager registered, so nothing calls back into a cleared view
        // model.
        EqSettingsState model = eqManager;
        model.rcspController.removeBTRcspEventCallback(model);
        HashMap devices = DeviceRegistry.devices;
        DeviceRegistry.unregister(model.deviceListener);
        DefaultDeviceCommManager commManager = model.commManager;
        // The observers exist only when a comm manager was set.
        if (commManager != null) {
            // detach the observers registered on the device's live data
            commManager.getDeviceEqSetting().removeObserver(model.eqSettingObserver);
            model.commManager.getDeviceTwsConnected().removeObserver(model.twsConnectedObserver);
        }
    }
}
