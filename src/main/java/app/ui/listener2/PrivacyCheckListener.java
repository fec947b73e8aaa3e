/*
 * Persists the location-recording switch under "is_record_location" and, when it is switched on,
 * starts location tracking for the device manager's current MAC.
 */
package app.ui.listener2;

import android.widget.CompoundButton;

import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import com.selviro.lib.util.SpUtil;

public final class PrivacyCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean istrue) {
        // 只处理用户手动切换
        if (compoundButton.isPressed()) {
            // isPressed is true only while the user touches the button, so setChecked calls made
            // from code are ignored.
            SpUtil.getInstance().putBoolean("is_record_location", istrue);
            // Switching off only saves false; tracking is not stopped here.
            if (istrue) {
                DeviceManager manager = DeviceManagerHolder.INSTANCE;
                manager.startLocationTracking(manager.currentMac);
            }
        }
    }
}
