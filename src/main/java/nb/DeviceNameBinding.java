/*
 * Keeps the views of one inflated device-name layout as typed, final fields, so the screen needs
 * no id lookups; each reference is set once in the constructor and never changes.
 */
package nb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_device_name.xml: the root and the views the screen uses.
 */
public final class DeviceNameBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivBack;

    /**
     * An EditText despite the tv prefix, so its content is read with getText() rather than only
     * set.
     */
    public final android.widget.EditText tvDeviceName;

    public final android.widget.TextView tvSubmit;

    public DeviceNameBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivBack, android.widget.EditText tvDeviceName, android.widget.TextView tvSubmit) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvDeviceName = tvDeviceName;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
