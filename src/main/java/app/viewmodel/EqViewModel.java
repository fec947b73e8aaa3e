/*
 * Holds EQ screen state around an EqSettingsState. getCommonEqInfoData creates its LiveData on
 * first call and installs an EqObserver with index 1 as the state's callback, and
 * getDefaultPresets supplies the six presets that EqObserver marks. onCleared unregisters the
 * state from the RCSP controller and the device listener, and removes its two LiveData observers
 * when a comm manager exists.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.selviro.yinpage.data.EqPresetItem;

import java.util.List;

import app.device.DeviceManager;
import app.device.control.EqSettingsState;
import product.EqPreset;

public final class EqViewModel extends ViewModel {
    public final EqSettingsState eqManager = new EqSettingsState();
    public MutableLiveData presetList;
    public MutableLiveData eqEnabled;
    public MutableLiveData commonEqInfo;


    public final MutableLiveData getCommonEqInfoData() {
        if (commonEqInfo == null) {
            commonEqInfo = new MutableLiveData();
            EqObserver observer = new EqObserver(this, 1);
            eqManager.commonEqCallback = observer;
        }
        return commonEqInfo;
    }

    /** The preset list the EQ screen starts with (getDefaultPresets). */
    public static List createPresetList() {
        return getDefaultPresets();
    }

    /**
     * Returns a new unmodifiable list of six unchecked items on each call. Adding or removing
     * throws UnsupportedOperationException, though each item's checked flag can still change.
     */
    public static List getDefaultPresets(){
        return List.of(
                new EqPresetItem(EqPreset.CLASSIC_MUSIC, false),
                new EqPresetItem(EqPreset.ROCK_ROLL, false),
                new EqPresetItem(EqPreset.NATURE, false),
                new EqPresetItem(EqPreset.POP_MUSIC, false),
                new EqPresetItem(EqPreset.JAZZ, false),        // 爵士
                new EqPresetItem(EqPreset.COUNTRY_MUSIC, false)
        );
    }
    @Override
    public final void onCleared() {
        EqSettingsState manager = eqManager;
        manager.rcspController.removeBTRcspEventCallback(manager);
        DeviceManager.removeDeviceListener(manager.deviceListener);
        DefaultDeviceCommManager commManager = manager.commManager;
        // The comm manager may be null; in that case only the RCSP callback and the device
        // listener are removed.
        if (commManager != null) {
            commManager.getDeviceEqSetting().removeObserver(manager.eqSettingObserver);
            manager.commManager.getDeviceTwsConnected().removeObserver(manager.twsConnectedObserver);
        }
    }
}
