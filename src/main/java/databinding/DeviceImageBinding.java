package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one device picture page (layout fragment_device_image).
 */
public class DeviceImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivDeviceImage;

    // The same view under the name the page uses.
    public final ImageView image;

    public DeviceImageBinding(ConstraintLayout rootView, ImageView ivDeviceImage) {
        this.rootView = rootView;
        this.ivDeviceImage = ivDeviceImage;
        this.image = ivDeviceImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
