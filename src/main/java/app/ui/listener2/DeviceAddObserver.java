/*
 * Forwards every list the observed source emits straight to the add-device screen's adapter,
 * replacing what it shows; the list is raw, so element types are not checked here.
 */
package app.ui.listener2;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.ui.DeviceAddActivity;

import java.util.List;

public final class DeviceAddObserver implements Observer<List> {

    public final DeviceAddActivity activity; // 持有Activity引用

    public DeviceAddObserver(DeviceAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List items) {
        activity.deviceAdapter.submitList(items);
    }
}
