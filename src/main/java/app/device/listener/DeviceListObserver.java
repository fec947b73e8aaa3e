/*
 * Pushes each new device list from the observed live data into the fragment's adapter.
 */
package app.device.listener;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.ui.fragment.DeviceListFragment;

import java.util.List;

public final class DeviceListObserver implements Observer {

    public final DeviceListFragment fragment;

    public DeviceListObserver(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onChanged(Object value) {
        List devices = (List) value;
        DeviceListFragment fragment = this.fragment;
        // A null value is skipped, so the adapter keeps the items it already had.
        if (devices != null) {
            fragment.adapter.setItems(devices);
        }
    }
}
