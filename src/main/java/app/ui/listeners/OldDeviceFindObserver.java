package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.device.control.ValueCallback;

import com.selviro.yinpage.ui.OldDeviceFindActivity;

/**
 * The finder screen's observer and result callback under the name the screen uses;
 * app.ui.listener2.DeviceFindObserver does the work.
 */
public final class OldDeviceFindObserver implements Observer, ValueCallback {
    private final app.ui.listener2.DeviceFindObserver target;

    public OldDeviceFindObserver(OldDeviceFindActivity activity, int kind) {
        this.target = new app.ui.listener2.DeviceFindObserver(activity, kind);
    }

    @Override
    public void onChanged(Object value) {
        target.onChanged(value);
    }

    @Override
    public void accept(Object value) {
        target.accept(value);
    }
}
