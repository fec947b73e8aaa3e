/*
 * Forwards location-service callbacks into the owning DeviceFindViewModel: each compass reading
 * goes to directionData and each position fix to locationData. A post is skipped while its
 * LiveData is still null, and because setValue is used the callbacks must come on the main thread.
 */
package app.viewmodel2;

import android.util.Pair;

import com.baidu.location.BDLocation;
import com.selviro.lib.util.LogUtil;

import app.device.LocationListener;

public final class DeviceFindListener extends LocationListener {

    public final DeviceFindViewModel viewModel;

    public DeviceFindListener(DeviceFindViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onOrientationChanged(float direct) {
        LogUtil.info("DeviceFindViewModel", "onDirectChange = " + direct);
        if (viewModel.directionData != null) {
            viewModel.directionData.setValue(direct);
        }
    }

    @Override
    public void onLocation(BDLocation location) {
        {
            if (viewModel.locationData != null) {
                // Latitude is first and longitude second, the same order parseLocation uses for
                // its pair.
                Pair<Double, Double> pair = new Pair<Double, Double>(location.getLatitude(), location.getLongitude());
                viewModel.locationData.setValue(pair);
            }
        }
    }
}
