/*
 * Stores a root, an ImageView, a RecyclerView and a TextView in final fields, and exposes the root
 * through ViewBinding.getRoot() as a ConstraintLayout.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_device_add.xml: the root and the views the screen uses.
 */
public final class DeviceAddBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView backButton;

    public final androidx.recyclerview.widget.RecyclerView deviceList;

    public final android.widget.TextView selectDeviceView;

    /**
     * Arguments are kept as passed with no null check, so a missing view only surfaces when its
     * field is first used.
     */
    public DeviceAddBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView backButton, androidx.recyclerview.widget.RecyclerView deviceList, android.widget.TextView selectDeviceView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.deviceList = deviceList;
        this.selectDeviceView = selectDeviceView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
