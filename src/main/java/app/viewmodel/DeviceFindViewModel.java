/*
 * Backs the find-device screen. startFinding hands a find state and an ActionListener to a
 * DeviceFindModel, while FindDeviceListener pushes compass headings and location fixes into this
 * model's LiveData. onCleared detaches that listener from the shared LocationManager and stops
 * location updates, so the manager no longer calls into a cleared model.
 */
package app.viewmodel;

import android.util.Pair;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.data.DeviceInfo;

import app.device.LocationManager;
import app.device.LocationManagerHolder;
import app.device.control.DeviceFindModel;
import app.device.mode.DeviceFindState;
import app.device.mode.KeyIndex;
import app.ui.action.ActionListener;

public final class DeviceFindViewModel extends ViewModel {

    public final MutableLiveData deviceInfoData = new MutableLiveData();

    public MutableLiveData locationData, directionData, signalData;
    /** The find info (DeviceFindInfo) of the earbuds' signal as it is posted (app.ime.CallbackRouter default kind). */
    public final MutableLiveData findSignalData = new MutableLiveData();

    public final FindDeviceListener listener = new FindDeviceListener(this);

    public final DeviceFindModel locator = new DeviceFindModel();

    public final void startFinding(DeviceFindState state) {
        KeyIndex keyIndex = KeyIndex.LEFT;
        ActionListener callback = new ActionListener(14, this);
        locator.findDevice(state, callback);
    }

    @Override
    public final void onCleared() {
        LocationManager manager = LocationManagerHolder.INSTANCE;
        manager.callbacks.remove(listener);
        manager.stopLocation();
    }

    /**
     * Turns a DeviceInfo's string coordinates into a Pair of (latitude, longitude), the same order
     * FindDeviceListener posts. A null info or a null or empty coordinate gives null, and a
     * non-numeric string makes Double.parseDouble throw NumberFormatException.
     */
    public static Pair parseLocation(DeviceInfo value) {
        if (value == null) {
            return null;
        }
        String lat = value.getLatitude();
        if (StringUtil.isNullOrEmpty(value.getLongitude())
                || StringUtil.isNullOrEmpty(lat)) {
            return null;
        }
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(value.getLongitude());
        return new Pair(latitude, longitude);
    }
}
