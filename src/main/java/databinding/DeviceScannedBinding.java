package databinding;

import android.os.Build;
import android.view.View;

import binding.ItemDeviceBinding;

/**
 * Data binding of item_device_scanned.xml under the name the device list adapter uses; the whole
 * row (itemLayout) is the tap target.
 */
public class DeviceScannedBinding extends ItemDeviceBinding {
    /** Android level the bindings run on. */
    public static final int K = Build.VERSION.SDK_INT;

    public final View itemLayout;

    public DeviceScannedBinding(View root) {
        super(root);
        this.itemLayout = root;
    }
}
