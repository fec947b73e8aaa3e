/*
 * Receives heading and location updates from the shared location manager and posts them into
 * DeviceFindViewModel's LiveData, skipping any field the model has not created.
 */
package app.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.baidu.location.BDLocation;
import com.selviro.lib.util.LogUtil;

import app.device.LocationCallback;

public final class FindDeviceListener extends LocationCallback {

    public final DeviceFindViewModel viewModel;

    public FindDeviceListener(DeviceFindViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onOrientationChanged(float newDirection) {
        LogUtil.info("DeviceFindViewModel", "onDirectChange = " + newDirection);
        MutableLiveData data = viewModel.directionData;
        if (data != null) {
            // The float is boxed to Float; setValue must run on the main thread.
            data.setValue(newDirection);
        }
    }

    @Override
    public final void onLocationReceived(BDLocation location) {
        MutableLiveData data = viewModel.locationData;
        if (data != null) {
            // Posted as (latitude, longitude), matching parseLocation, so observers read both
            // sources alike.
            data.setValue(new Pair(location.getLatitude(), location.getLongitude()));
        }
    }
}
