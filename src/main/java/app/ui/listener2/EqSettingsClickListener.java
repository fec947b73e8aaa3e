/*
 * Routes a click on the EQ settings screen by the action code fixed at construction. Code 0 closes
 * the screen. Codes 1 and 2 switch the tab, and code 2 also reloads the stored EQ index. Codes 3
 * and 4 select, mark as looked at and load EQ index 6 or 7. Any other code saves a custom EQ from
 * f4.w_2.i.
 */
package app.ui.listener2;

import android.view.View;

import app.ui.action.ActionListener;
import app.ui.listener.ActionCallbacks;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.ui.EqSettingsActivity;

public final class EqSettingsClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; it is fixed for the listener's lifetime.
     */
    public final int action;
    public final EqSettingsActivity activity;

    public EqSettingsClickListener(EqSettingsActivity eqSettingsActivity, int i10) {
        this.action = i10;
        this.activity = eqSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.action;
        EqSettingsActivity eqSettingsActivity = this.activity;
        switch (i10) {
            case 0:
                int i11 = EqSettingsActivity.DEFAULT_INDEX;
                eqSettingsActivity.finish();
                return;
            case 1:
                int i12 = EqSettingsActivity.DEFAULT_INDEX;
                eqSettingsActivity.updateTabSelection(false);
                return;
            case 2:
                int i13 = EqSettingsActivity.DEFAULT_INDEX;
                eqSettingsActivity.updateTabSelection(true);
                // reload the EQ last looked at, 6 when none was stored
                eqSettingsActivity.viewModel.eqManager.loadEq(SpUtil.getInstance().getInt("last_look_index", 6), new ActionListener(6, eqSettingsActivity));
                return;
            case 3:
                // Current and look index are both set to 6 before loading, so the stored state
                // already names index 6 when loadEq runs; case 4 does the same for index 7.
                eqSettingsActivity.viewModel.eqManager.setCurrentIndex(6);
                eqSettingsActivity.viewModel.eqManager.setLookIndex(6);
                eqSettingsActivity.viewModel.getClass();
                eqSettingsActivity.viewModel.eqManager.loadEq(6, new ActionCallbacks(14, eqSettingsActivity.viewModel));
                return;
            case 4:
                eqSettingsActivity.viewModel.eqManager.setCurrentIndex(7);
                eqSettingsActivity.viewModel.eqManager.setLookIndex(7);
                eqSettingsActivity.viewModel.getClass();
                eqSettingsActivity.viewModel.eqManager.loadEq(7, new ActionCallbacks(14, eqSettingsActivity.viewModel));
                return;
            default:
                int i14 = EqSettingsActivity.DEFAULT_INDEX;
                // Every code other than 0 to 4 lands here, so an unexpected code saves rather than
                // doing nothing.
                eqSettingsActivity.saveCustomEq(f4.w_2.i);
                return;
        }
    }
}
