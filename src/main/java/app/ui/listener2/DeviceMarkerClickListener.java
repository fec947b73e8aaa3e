/*
 * Handles taps on device markers of the map on the older device-finding screen, using the MAC
 * address stored under the key "mac" in each marker's extra bundle. A tap on the marker of the
 * device already held in the view model's status data does nothing. Any other marker first stops
 * ringing if it is active, then makes that device the current status value and centres the map on
 * the marker.
 */
package app.ui.listener2;

import android.os.BaseBundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.OldDeviceFindActivity;

import app.device.DeviceManager;
import app.device.mode.ConnectMode;
import app.viewmodel2.DeviceFindViewModel;

public final class DeviceMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    public final OldDeviceFindActivity activity;

    public DeviceMarkerClickListener(OldDeviceFindActivity context) {
        activity = context;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int i = OldDeviceFindActivity.DEFAULT_INDEX;
        OldDeviceFindActivity context = activity;
        BaseBundle isCurrent = marker.getExtraInfo();
        DeviceInfo info = (DeviceInfo) context.viewModel.statusData.getValue();
        String value = "mac";

        // Comparing with the current device first keeps a tap on its own marker from resetting the
        // ring mode or re-posting the same status value.
        if (info != null && info.getMac().equals(isCurrent.getString(value))) {
            return false;
        } else {
            if (context.isRinging) {
                context.viewModel.setMode(ConnectMode.NORMAL);
            }

            DeviceFindViewModel viewModel = context.viewModel;
            DeviceInfo deviceInfo = DeviceManager.getDeviceByMac(isCurrent.getString(value));
            // An unknown MAC leaves the status value unchanged, but the map still moves to the
            // tapped marker.
            if (deviceInfo != null) {
                viewModel.statusData.setValue(deviceInfo);
            }

            double latitude = marker.getPosition().latitude;
            double longitude = marker.getPosition().longitude;
            context.moveMapTo(latitude, longitude);
            return false;
        }
    }
}
