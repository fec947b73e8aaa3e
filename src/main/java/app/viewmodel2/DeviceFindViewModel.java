/*
 * Backs the device-finding screen with LiveData for status, find state, compass direction and
 * location. The direction and location values come in through findListener. parseLocation turns a
 * device's stored coordinate strings into a pair. setMode sends a find command through
 * DeviceFindHelper, with results routed by a ResultDispatcher. onCleared returns the finder to
 * NORMAL, releases the media player, and detaches and stops location updates.
 */
package app.viewmodel2;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.data.DeviceInfo;

import app.viewmodel.ResultDispatcher;
import app.device.LocationManager2;
import app.device.MapUtil;
import app.device.MediaManagerHolder;
import app.device.mode.ConnectMode;
import key.DeviceSide;
import app.device.model.DeviceFindHelper;

public final class DeviceFindViewModel extends ViewModel {

    public final MutableLiveData statusData = new MutableLiveData();
    public MutableLiveData findStateData;
    public MutableLiveData directionData;
    public MutableLiveData locationData;

    public final DeviceFindListener findListener = new DeviceFindListener(this);
    /** findListener under the name the old find screen registers. */
    public final DeviceFindListener listener = findListener;

    /**
     * Returns null when the info is null or either coordinate string is null or empty; otherwise
     * both are parsed, e.g. lat "22.5" and lng "114.0" give (22.5, 114.0). Text that is not a
     * number makes Double.parseDouble throw NumberFormatException.
     */
    public static Pair<Double, Double> parseLocation(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        String lat = deviceInfo.getLatitude();
        String lng = deviceInfo.getLongitude();
        Pair<Double, Double> point = null;
        if (StringUtil.isNullOrEmpty(lng) || StringUtil.isNullOrEmpty(lat)) {
            point = null;
        } else {
            double latValue = Double.parseDouble(lat);
            double lngValue = Double.parseDouble(lng);
            point = new Pair<Double, Double>(latValue, lngValue);
        }
        return point;
    }

    public final DeviceFindHelper deviceFindManager = new DeviceFindHelper();



    public void setMode(ConnectMode mode) {
        final DeviceSide side = DeviceSide.LEFT;
        // Kind 22 tells the dispatcher which of its handlers receives the find result for this
        // view model.
        ResultDispatcher callback = new ResultDispatcher(22, this);
        deviceFindManager.findDevice(mode, callback);
    }

    @Override
    public void onCleared() {
        final DeviceSide side = DeviceSide.LEFT;
        // NORMAL is sent with a null callback, so no result is delivered to a view model that is
        // being cleared.
        deviceFindManager.findDevice(ConnectMode.NORMAL, null);
        MediaManagerHolder.instance.release();
        LocationManager2 manager = MapUtil.locationManager;
        // The listener is removed before location stops, so no later fix can post to this cleared
        // view model's LiveData.
        manager.listeners.remove(findListener);
        manager.stopLocation();
    }
}
