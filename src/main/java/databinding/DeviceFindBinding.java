/*
 * Keeps a root, three ImageViews, a LinearLayout and two TextViews of one device screen in final
 * fields. getRoot() returns the private root to meet the ViewBinding contract. Nothing here
 * inflates, finds or checks views.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_device_find.xml: the root and the views the screen uses.
 */
public final class DeviceFindBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView backButton;

    public final android.widget.ImageView productImage;

    public final android.widget.ImageView oldMapButton;

    public final android.widget.LinearLayout playLayout;

    public final android.widget.TextView deviceNameText;

    public final android.widget.TextView playText;

    /**
     * Three ImageView parameters follow the root in a row, and two TextViews come after the
     * LinearLayout. Swapping same-typed arguments compiles but binds the wrong views.
     */
    public DeviceFindBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView backButton, android.widget.ImageView productImage, android.widget.ImageView oldMapButton, android.widget.LinearLayout playLayout, android.widget.TextView deviceNameText, android.widget.TextView playText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.productImage = productImage;
        this.oldMapButton = oldMapButton;
        this.playLayout = playLayout;
        this.deviceNameText = deviceNameText;
        this.playText = playText;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
