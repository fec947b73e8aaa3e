package databinding;

import android.view.View;

import com.selviro.yinpage.data.DeviceListItem;

/**
 * The generated side of DeviceScannedBinding: the adapter stores the row's item in deviceItem,
 * marks dirtyFlags and asks for a rebind; the rebind shows deviceItem.
 */
public class DeviceScannedBindingImpl extends DeviceScannedBinding {
    public DeviceListItem deviceItem;

    public long dirtyFlags;

    public DeviceScannedBindingImpl(View root) {
        super(root);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        item = deviceItem;
        super.executeBindings();
    }
}
