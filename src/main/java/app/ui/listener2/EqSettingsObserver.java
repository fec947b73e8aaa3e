/*
 * Updates the EQ settings screen when an observed value changes, with the mode fixed at
 * construction deciding how the value is read. In mode 0 the value is CommonEqInfo. A mode below 6
 * locks the controls and shows the values in f4.w_2.i, while 6 or higher unlocks them and shows
 * the info's own gains. In any other mode the value is a Boolean, and false makes the screen show
 * a tip and close.
 */
package app.ui.listener2;

import app.data.CommonEqInfo;
import app.databinding.EqSettingsBinding;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.EqSettingsActivity;

public final class EqSettingsObserver implements androidx.lifecycle.Observer {
    /**
     * Fixed at construction; 0 selects the CommonEqInfo path and any other value the Boolean path.
     */
    public final int mode;
    public final EqSettingsActivity activity;

    public EqSettingsObserver(EqSettingsActivity eqSettingsActivity, int i10) {
        this.mode = i10;
        this.activity = eqSettingsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i10 = this.mode;
        EqSettingsActivity eqSettingsActivity = this.activity;
        // mode 0 receives EQ info, any other mode a Boolean state
        switch (i10) {
            case 0:
                CommonEqInfo commonEqInfo = (CommonEqInfo) obj;
                int i11 = EqSettingsActivity.DEFAULT_INDEX;
                eqSettingsActivity.getClass();
                // Both checkmarks are hidden (4 is INVISIBLE) before branching, so at most the
                // mark for the current index stays visible; an index above 7 unlocks the controls
                // and shows its gains but shows neither mark.
                int i12 = commonEqInfo.mode;
                ((EqSettingsBinding) eqSettingsActivity.binding).ivEqCustom1Checked.setVisibility(4);
                ((EqSettingsBinding) eqSettingsActivity.binding).ivEqCustom2Checked.setVisibility(4);
                // indexes below 6 disable editing; 6 and 7 each show their own mark
                if (i12 < 6) {
                    eqSettingsActivity.updateTabSelection(false);
                    eqSettingsActivity.setEqControlsEnabled(false);
                    // Presets show the values in f4.w_2.i, not commonEqInfo.gains.
                    eqSettingsActivity.showEqValues(f4.w_2.i);
                    return;
                } else {
                    eqSettingsActivity.updateTabSelection(true);
                    eqSettingsActivity.setEqControlsEnabled(true);
                    // Setting 0 is VISIBLE; the checks for 6 and 7 are separate ifs, but only one
                    // can match a given index.
                    if (i12 == 6) {
                        ((EqSettingsBinding) eqSettingsActivity.binding).ivEqCustom1Checked.setVisibility(0);
                    }
                    if (i12 == 7) {
                        ((EqSettingsBinding) eqSettingsActivity.binding).ivEqCustom2Checked.setVisibility(0);
                    }
                    eqSettingsActivity.showEqValues(commonEqInfo.gains);
                    return;
                }

            default:
                // A null value would fail at booleanValue below, so the observed source must post
                // non-null Booleans.
                Boolean bool = (Boolean) obj;
                int i13 = EqSettingsActivity.DEFAULT_INDEX;
                eqSettingsActivity.getClass();
                // Only false reacts: the tws_connected_eq_tip toast is shown and then the activity
                // finishes; true leaves the screen as it is.
                if (!bool.booleanValue()) {
                    ToastUtil.showToast(eqSettingsActivity, eqSettingsActivity.getString(R.string.tws_connected_eq_tip));
                    eqSettingsActivity.finish();
                    return;
                } else {
                    return;
                }
        }
    }
}
