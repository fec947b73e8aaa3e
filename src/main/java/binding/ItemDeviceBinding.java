/*
 * Keeps one device row in step with its DeviceListItem. setItem, or setVariable with a
 * DeviceListItem or null, stores the item, raises dirtyFlags and calls requestRebind. When
 * executeBindings runs, it clears the flag and copies the item's image, name and connection state
 * into the three views the constructor looked up by id. dirtyFlags is the only shared state and is
 * touched only under the instance lock. Starting it at 1 and calling invalidateAll in the
 * constructor means a first pass is already pending before any item is set.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceListItem;

/**
 * Data binding of item_device.xml and item_device_scanned.xml (the same views): shows the bound DeviceListItem's product image, name and whether it is
 * connected. Setting the item schedules a rebind; the views are updated when the bindings run.
 */
public class ItemDeviceBinding extends ViewDataBinding {

    public final ImageView ivDeviceImage;

    public final TextView tvDeviceName;

    public final TextView tvConnectState;

    public DeviceListItem item;

    /**
     * A single bit: 1 while the views lag behind item, 0 after executeBindings. hasPendingBindings
     * reports this bit.
     */
    private long dirtyFlags = 1L;

    public ItemDeviceBinding(View root) {
        super((Object) null, root, 0);
        ivDeviceImage = root.findViewById(R.id.iv_device_image);
        tvDeviceName = root.findViewById(R.id.tv_device_name);
        tvConnectState = root.findViewById(R.id.tv_connect_state);
        // Clears any tag on the root before setRootTag stores this binding there.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(DeviceListItem item) {
        this.item = item;
        synchronized (this) {
            // OR-ing in the bit marks the item as changed. The lock keeps this write from racing
            // with executeBindings, which resets the flags.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public DeviceListItem getItem() {
        return item;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variableId is not checked. A null clears the item, and any other type returns false
        // without changing the binding.
        if (variable == null || variable instanceof DeviceListItem) {
            setItem((DeviceListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before item is read. A setItem that arrives during this pass
            // raises the bit again, so one more rebind follows.
            dirtyFlags = 0L;
        }
        DeviceListItem current = item;
        // With no item, the views keep whatever they showed before.
        if (current == null) {
            return;
        }
        // A resource id of 0 means no image. The view then keeps its previous drawable instead of
        // being cleared.
        if (current.getProductImageResId() != 0) {
            ivDeviceImage.setImageResource(current.getProductImageResId());
        }
        tvDeviceName.setText(current.getDeviceName());
        tvConnectState.setText(current.isConnected() ? R.string.connected : R.string.disconnected);
    }
}
