package app.ui.listeners;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.selviro.yinpage.ui.OldDeviceFindActivity;

/**
 * The map marker listener under the name the finder screen uses;
 * app.ui.listener2.DeviceMarkerClickListener does the work.
 */
public final class OldDeviceFindMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private final app.ui.listener2.DeviceMarkerClickListener target;

    public OldDeviceFindMarkerClickListener(OldDeviceFindActivity activity) {
        this.target = new app.ui.listener2.DeviceMarkerClickListener(activity);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return target.onMarkerClick(marker);
    }
}
