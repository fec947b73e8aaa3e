/*
 * Handles the buttons of the equalizer screen, with variant picking the action: close, turn the
 * sliders off or on, select one of two custom slots, or reset to the default curve. Turning the
 * sliders on asks for the look stored under "last_look_index". The custom-slot buttons record the
 * slot as both preset and current index before asking the equalizer state for that look.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.ui.EqSettingsActivity;

import app.device.control.EqSettingsState;
import app.listener.ActionCallback;
import app.viewmodel.EqViewModel;
import eq.ViewFinder;

public final class EqSettingsClickListener implements View.OnClickListener {

    public final int variant;

    public final EqSettingsActivity activity;

    public EqSettingsClickListener(EqSettingsActivity eqSettingsActivity, int variant) {
        this.variant = variant;
        this.activity = eqSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        EqSettingsActivity eqSettingsActivity = this.activity;
        switch (variant) {
            case 0: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                eqSettingsActivity.finish();
                return;
            }
            case 1: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                eqSettingsActivity.setSlidersEnabled(false);
                return;
            }
            case 2: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                eqSettingsActivity.setSlidersEnabled(true);
                EqViewModel eqViewModel = eqSettingsActivity.eqViewModel;
                ActionCallback actionCallback = new ActionCallback(29, eqSettingsActivity);
                EqSettingsState eqManager = eqViewModel.eqManager;
                // With no saved index, slot 6 is requested, so the first enable lands on the first
                // custom slot.
                eqManager.requestLook(SpUtil.getInstance().getInt("last_look_index", 6), actionCallback);
                return;
            }
            case 3: {
                EqSettingsState eqManager = eqSettingsActivity.eqViewModel.eqManager;
                // Both indices are set before requestLook runs. This case uses slot 6 and the next
                // uses 7.
                eqManager.setPresetIndex(6);
                eqManager.setCurrentIndex(6);
                EqViewModel eqViewModel = eqSettingsActivity.eqViewModel;
                DialogActionHandler dialogActionHandler = new DialogActionHandler(7, eqViewModel);
                eqViewModel.eqManager.requestLook(6, dialogActionHandler);
                return;
            }
            case 4: {
                EqSettingsState eqManager = eqSettingsActivity.eqViewModel.eqManager;
                eqManager.setPresetIndex(7);
                eqManager.setCurrentIndex(7);
                EqViewModel eqViewModel = eqSettingsActivity.eqViewModel;
                DialogActionHandler dialogActionHandler = new DialogActionHandler(7, eqViewModel);
                eqViewModel.eqManager.requestLook(7, dialogActionHandler);
                return;
            }
            // Any variant above 4 resets: ViewFinder.DEFAULT_EQ goes straight to applyEq without
            // touching the stored indices.
            default: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                eqSettingsActivity.applyEq(ViewFinder.DEFAULT_EQ);
                return;
            }
        }
    }
}
