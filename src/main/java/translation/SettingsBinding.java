/*
 * Holds the AI settings screen's views as final fields filled only by the constructor: three text
 * views and three switches. The switches are typed as CompoundButton, so any checkable button from
 * the layout fits.
 */
package translation;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import r2.a_2;

/** View binding of ai_activity_settings.xml: the root and the views the AI settings screen uses. */
public final class SettingsBinding implements a_2, ViewBinding {
    public final ConstraintLayout root;
    public final TextView broadcastText;
    public final TextView voiceSpeedText;
    public final TextView serverTypeText;
    public final CompoundButton autoBroadcastSwitch;
    public final CompoundButton voiceWakeUpSwitch;
    public final CompoundButton recordLocationSwitch;

    /**
     * Arguments are stored as given, with no null check.
     */
    public SettingsBinding(ConstraintLayout root, TextView broadcastText, TextView voiceSpeedText,
            TextView serverTypeText, CompoundButton autoBroadcastSwitch, CompoundButton voiceWakeUpSwitch,
            CompoundButton recordLocationSwitch) {
        this.root = root;
        this.broadcastText = broadcastText;
        this.voiceSpeedText = voiceSpeedText;
        this.serverTypeText = serverTypeText;
        this.autoBroadcastSwitch = autoBroadcastSwitch;
        this.voiceWakeUpSwitch = voiceWakeUpSwitch;
        this.recordLocationSwitch = recordLocationSwitch;
    }

    /**
     * e and getRoot both return root, the ConstraintLayout at the top of the layout.
     */
    @Override
    public View e() {
        return root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
