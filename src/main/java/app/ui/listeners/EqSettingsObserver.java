/*
 * Observes two kinds of value for EqSettingsActivity, with variant choosing which. Variant 0 takes
 * the current equalizer info and redraws the screen for it. Any other variant takes a Boolean and
 * leaves the screen when it is false.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.EqSettingsActivity;

import app.databinding.EqSettingsBinding;
import app.data.CommonEqInfo;
import eq.ViewFinder;

public final class EqSettingsObserver implements Observer {

    public final int variant;

    public final EqSettingsActivity activity;

    public EqSettingsObserver(EqSettingsActivity eqSettingsActivity, int variant) {
        this.variant = variant;
        this.activity = eqSettingsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int variant = this.variant;
        EqSettingsActivity eqSettingsActivity = this.activity;
        switch (variant) {
            case 0: {
                CommonEqInfo eqInfoEntity = (CommonEqInfo) obj;
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                // Both custom check marks are hidden first (4 is View.INVISIBLE), so only the
                // matching one is shown again below, and a switch from slot 6 to 7 leaves no stale
                // mark.
                int index = eqInfoEntity.mode;
                ((EqSettingsBinding) eqSettingsActivity.binding).ivEqCustom1Checked.setVisibility(4);
                ((EqSettingsBinding) eqSettingsActivity.binding).ivEqCustom2Checked.setVisibility(4);
                // Indices below 6 are presets; 6 and 7 are the editable custom slots.
                if (index < 6) {
                    // A preset locks the sliders and preset controls and shows
                    // ViewFinder.DEFAULT_EQ instead of its own gains.
                    eqSettingsActivity.setSlidersEnabled(false);
                    eqSettingsActivity.setPresetEnabled(false);
                    eqSettingsActivity.setLook(ViewFinder.DEFAULT_EQ);
                    return;
                }
                eqSettingsActivity.setSlidersEnabled(true);
                eqSettingsActivity.setPresetEnabled(true);
                // 0 is View.VISIBLE. An index above 7 shows no check mark but still enables the
                // sliders and loads its gains.
                if (index == 6) {
                    ((EqSettingsBinding) eqSettingsActivity.binding).ivEqCustom1Checked.setVisibility(0);
                }
                if (index == 7) {
                    ((EqSettingsBinding) eqSettingsActivity.binding).ivEqCustom2Checked.setVisibility(0);
                }
                eqSettingsActivity.setLook(eqInfoEntity.gains);
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                // True needs nothing. False shows the tip toast and then finishes, so the message
                // is queued before the screen closes.
                if (bool.booleanValue()) {
                    return;
                }
                ToastUtil.showToast(eqSettingsActivity, eqSettingsActivity.getString(R.string.tws_connected_eq_tip));
                eqSettingsActivity.finish();
                return;
            }
        }
    }
}
