/*
 * Keeps the older device-finding screen in step with its data, choosing a behaviour from the mode
 * number fixed at construction, and also takes a Boolean callback result for the play switch. As
 * an observer, mode 0 expects a DeviceInfo. It recentres the map, refreshes the location and name
 * text, and recomputes the distance. Mode 1 expects a DeviceFindInfo and switches the ring state.
 * Mode 2 (a Pair) and any other mode (a Float) only recompute the distance. Every branch works on
 * state owned by OldDeviceFindActivity: its view model's status data, its view binding and its
 * update methods.
 */
package app.ui.listener2;

import android.util.Pair;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceFindInfo;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.OldDeviceFindActivity;

import app.device.control.ValueCallback;
import app.device.mode.ConnectMode;
import app.device.mode.DeviceFindState;
import app.viewmodel2.DeviceFindViewModel;

public final class DeviceFindObserver implements Observer, ValueCallback {
    public final OldDeviceFindActivity activity;
    /**
     * Selects the branch in onChanged. The value delivered there must have the type that branch
     * casts to, or a ClassCastException is thrown.
     */
    public final int mode;

    public DeviceFindObserver(OldDeviceFindActivity context, int i) {
        mode = i;
        activity = context;
    }

    @Override
    public void onChanged(Object changed) {
        switch (mode) {
            case 0: {
                DeviceInfo info = (DeviceInfo) changed;
                OldDeviceFindActivity context = activity;
                // The map position comes from the view model's current status value, not from the
                // changed value. When parseLocation returns null, the map stays where it is.
                Pair value1 = DeviceFindViewModel.parseLocation((DeviceInfo) context.viewModel.statusData.getValue());
                if (value1 != null) {
                    OldDeviceFindActivity context1 = activity;
                    Double value2 = (Double) value1.first;
                    double latitude = value2.doubleValue();
                    Double value3 = (Double) value1.second;
                    double longitude = value3.doubleValue();
                    context1.moveMapTo(latitude, longitude);
                }
                OldDeviceFindActivity context2 = activity;
                TextView text = context2.binding.tvLocation;
                DeviceInfo info1 = (DeviceInfo) context2.viewModel.statusData.getValue();
                String value5 = "";
                // A missing status value shows an empty location line instead of failing.
                String location = info1 == null ? value5 : info1.getLocation();
                text.setText(location);
                TextView text1 = context2.binding.tvDeviceName;
                // The name comes from the changed value itself, which is used without a null
                // check, so a null DeviceInfo here throws.
                String value4 = info.getDeviceName();
                text1.setText(value4);
                activity.updateDistance();
                return;
            }
            case 1: {
                DeviceFindInfo info2 = (DeviceFindInfo) changed;
                int decimal = OldDeviceFindActivity.DEFAULT_INDEX;
                String tag = activity.tag;
                StringBuilder builder = new StringBuilder();
                builder.append("deviceFindInfo ");
                builder.append(info2);
                LogUtil.info(tag, builder.toString());
                ConnectMode leftState = info2.getLeftState();
                ConnectMode ringing = ConnectMode.RINGING;
                // Ringing is shown if either the left or the right side reports RINGING. The state
                // returns to NORMAL only when both sides report something else.
                if (leftState != ringing && info2.getRightState() != ringing) {
                    activity.updateRingState(DeviceFindState.NORMAL);
                    return;
                } else {
                    activity.updateRingState(DeviceFindState.RINGING);
                    return;
                }
            }
            case 2: {
                Pair value6 = (Pair) changed;
                int decimal3 = OldDeviceFindActivity.DEFAULT_INDEX;
                activity.updateDistance();
                return;
            }
            default: {
                Float value = (Float) changed;
                int decimal = OldDeviceFindActivity.DEFAULT_INDEX;
                activity.updateDistance();
                return;
            }
        }
    }

    @Override
    public void accept(Object boole) {
        Boolean tag = (Boolean) boole;
        int i = OldDeviceFindActivity.DEFAULT_INDEX;
        OldDeviceFindActivity context = activity;
        String tag1 = context.tag;
        StringBuilder builder = new StringBuilder();
        builder.append("playCallback-----------");
        builder.append(tag);
        LogUtil.info(tag1, builder.toString());
        // On a false result the play-state switch is set to the opposite of its current checked
        // state. A true result leaves the switch as it is.
        if (!tag.booleanValue()) {
            Switch player = context.binding.stPlayState;
            player.setChecked(!player.isChecked());
        }
    }
}
