/*
 * Handles clicks on the older device-finding screen by the mode number fixed at construction. Mode
 * 0 closes the screen. Mode 1 centres the map on the location held in the view model's
 * locationData and registers the view model's findListener with the shared location manager. Any
 * other value opens the map chooser dialog for the current device's parsed location. All branches
 * read or change state owned by OldDeviceFindActivity and its DeviceFindViewModel.
 */
package app.ui.listener2;

import android.util.Pair;
import android.view.View;

import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.OldDeviceFindActivity;

import app.device.LocationManagerHolder;
import app.dialog.MapChooserDialog;
import app.viewmodel2.DeviceFindViewModel;

public final class OldDeviceFindClickListener implements View.OnClickListener {
    public final OldDeviceFindActivity activity;
    public final int mode;

    public OldDeviceFindClickListener(OldDeviceFindActivity context, int i) {
        mode = i;
        activity = context;
    }

    @Override
    public void onClick(View host) {
        switch (mode) {
            case 0: {
                int i = OldDeviceFindActivity.DEFAULT_INDEX;
                OldDeviceFindActivity context = activity;
                context.finish();
                return;
            }
            case 1: {
                OldDeviceFindActivity context1 = activity;
                DeviceFindViewModel viewModel = context1.viewModel;
                // locationData is created on first use so the getValue call below never runs on a
                // null holder. A new holder has no value, so the map stays where it is.
                if (viewModel.locationData == null) {
                    viewModel.locationData = new androidx.lifecycle.MutableLiveData();
                }

                Pair value = (Pair) viewModel.locationData.getValue();
                if (value != null) {
                    double latitude = (Double) value.first;
                    double longitude = (Double) value.second;
                    context1.moveMapTo(latitude, longitude);
                }

                viewModel = context1.viewModel;
                // Registration happens on every click of this control, whether or not a stored
                // location existed.
                LocationManagerHolder.manager.addListener(viewModel.findListener);
                return;
            }
            default: {
                OldDeviceFindActivity context2 = activity;
                DeviceFindViewModel viewModel1 = context2.viewModel;
                Pair value1 = DeviceFindViewModel.parseLocation((DeviceInfo) viewModel1.statusData.getValue());
                if (value1 != null) {
                    double latitude = (Double) value1.first;
                    double longitude = (Double) value1.second;
                    MapChooserDialog dialog = context2.locationCache;
                    // The shared dialog is shown only if it is not already added and the map is
                    // ready. Otherwise the click is ignored. A device whose location cannot be
                    // parsed shows nothing either.
                    if (!dialog.isAdded() && context2.mapReady) {
                        dialog.latitude = latitude;
                        dialog.longitude = longitude;
                        dialog.show(context2.getSupportFragmentManager(), context2.tag);
                    }
                }
                return;
            }
        }
    }
}
