package app.listener;

import com.selviro.ai.ui.AuthDeviceListActivity;

/**
 * The activated-device list's item listener: it carries the screen whose list was tapped, and the
 * list adapter's click handler opens the payment screen (or the permanent-activation tip) from it.
 */
public final class AuthDeviceListObserver {
    public final AuthDeviceListActivity activity;

    public AuthDeviceListObserver(AuthDeviceListActivity activity) {
        this.activity = activity;
    }
}
