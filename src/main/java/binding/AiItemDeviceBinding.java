package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selviro.yinpage.R;

/**
 * Data binding of ai_item_device: a device row with its name. The layout declares no binding
 * variables, so there is nothing to observe or to execute.
 */
public class AiItemDeviceBinding extends ViewDataBinding {
    public final TextView tvDeviceName;

    public AiItemDeviceBinding(View root) {
        super((Object) null, root, 0);
        this.tvDeviceName = root.findViewById(R.id.tv_device_name);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions in this layout.
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
