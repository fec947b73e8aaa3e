package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.ui.DeviceAddActivity;

import java.util.List;

/**
 * The add-device screen's list observer, also the device list's callback holder (a tap reads
 * activity from it); app.ui.listener2.DeviceAddObserver does the list work.
 */
public final class DeviceAddListener implements Observer<List> {
    public final DeviceAddActivity activity;
    private final app.ui.listener2.DeviceAddObserver target;

    public DeviceAddListener(DeviceAddActivity activity) {
        this.activity = activity;
        this.target = new app.ui.listener2.DeviceAddObserver(activity);
    }

    @Override
    public void onChanged(List items) {
        target.onChanged(items);
    }
}
