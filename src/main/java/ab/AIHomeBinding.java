package ab;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of ai_activity_home.xml: the root and the views the screen uses; the voice entry is
 * shown again when the voice assistant closes.
 */
public final class AIHomeBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView deviceName;

    public final android.view.View deviceStatus;

    public final android.view.View tipView;

    public final android.view.View traditionalView;

    public final android.view.View voiceEntryView;

    public AIHomeBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView deviceName, android.view.View deviceStatus, android.view.View tipView, android.view.View traditionalView, android.view.View voiceEntryView) {
        this.rootView = rootView;
        this.deviceName = deviceName;
        this.deviceStatus = deviceStatus;
        this.tipView = tipView;
        this.traditionalView = traditionalView;
        this.voiceEntryView = voiceEntryView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
