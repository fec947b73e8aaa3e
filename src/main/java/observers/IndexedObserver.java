package observers;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;

import product.DeviceModel;

/**
 * Observer of the firmware version the backend offers on the firmware upgrade screen (kind 16): the
 * earbuds' own version is shown as the current one, and the two are compared as the SPP path does.
 * device is the product the screen was opened for (null when none is current).
 */
public final class IndexedObserver implements Observer<Object> {

    public final FirmwareUpgradeActivity activity;

    public final int kind;

    public final DeviceModel device;

    public IndexedObserver(FirmwareUpgradeActivity activity, int kind, DeviceModel device) {
        this.activity = activity;
        this.kind = kind;
        this.device = device;
    }

    @Override
    public void onChanged(Object value) {
        String version = value == null ? null : value.toString();
        LogUtil.info(activity.className, "offered firmware version = " + version + " (" + device + ")");
        String current = activity.viewModel.getFirmwareVersion();
        // An empty version keeps the text shown before.
        if (!StringUtil.isNullOrEmpty(current)) {
            activity.binding.tvFirmwareVersion.setText(activity.getString(R.string.current_firmware_version, current));
        }
        activity.updateVersionInfo(current, version);
    }
}
