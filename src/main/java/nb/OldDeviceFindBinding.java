/*
 * Keeps the views of one inflated old-device-find layout as final, typed fields, among them a
 * Baidu TextureMapView, a nested ConstraintLayout group, a Switch and three TextViews. Each
 * reference is stored as given, with no null checks.
 */
package nb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_old_device_find.xml: the root and the views the screen uses.
 */
public final class OldDeviceFindBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The map view from the Baidu map SDK; as with that SDK's other map views, the owning screen
     * forwards lifecycle calls such as onResume, onPause and onDestroy to it.
     */
    public final com.baidu.mapapi.map.TextureMapView bmap;

    public final androidx.constraintlayout.widget.ConstraintLayout clRemoteFind;

    public final android.widget.ImageView ivBack;

    public final android.widget.ImageView ivPositioning;

    /**
     * Calling setChecked on this Switch fires any attached OnCheckedChangeListener, just as a user
     * tap does.
     */
    public final android.widget.Switch stPlayState;

    public final android.widget.TextView tvDeviceName;

    public final android.widget.TextView tvDistance;

    public final android.widget.TextView tvLocation;

    public OldDeviceFindBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.baidu.mapapi.map.TextureMapView bmap, androidx.constraintlayout.widget.ConstraintLayout clRemoteFind, android.widget.ImageView ivBack, android.widget.ImageView ivPositioning, android.widget.Switch stPlayState, android.widget.TextView tvDeviceName, android.widget.TextView tvDistance, android.widget.TextView tvLocation) {
        this.rootView = rootView;
        this.bmap = bmap;
        this.clRemoteFind = clRemoteFind;
        this.ivBack = ivBack;
        this.ivPositioning = ivPositioning;
        this.stPlayState = stPlayState;
        this.tvDeviceName = tvDeviceName;
        this.tvDistance = tvDistance;
        this.tvLocation = tvLocation;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
