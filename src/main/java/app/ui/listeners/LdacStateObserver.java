/*
 * Observer for the LDAC screen with two modes chosen by type. Type 0 sets the LDAC switch from a
 * TouchAction, checked only for ON, and then hides the loading dialog. Any other type takes a
 * connection Boolean and logs it. When that value is true, it hides the dialog and queries the
 * LDAC state again; when false, it posts the activity's switchListener to run after 1000 ms.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.ui.LDACActivity;

import databinding.LdacBinding;
import app.device.mode.TouchAction;
import app.thread.Scheduler;
import dialog.LoadingDialog;

public final class LdacStateObserver implements Observer {
    public final int type;
    public final LDACActivity activity;

    public LdacStateObserver(LDACActivity lDACActivity, int i) {
        this.type = i;
        this.activity = lDACActivity;
    }

    @Override
    public void onChanged(Object obj) {
        int i = this.type;
        boolean checked = true;
        if (i != 0) {
            boolean booleanValue = ((Boolean) obj).booleanValue();
            int i2 = LDACActivity.INITIAL_INDEX;
            this.activity.getClass();
            LDACActivity lDACActivity = this.activity;
            String str = lDACActivity.className;
            LogUtil.info(str, "updateConnectStateUI = " + booleanValue);
            if (booleanValue) {
                LoadingDialog loadingDialog = this.activity.ldacStateHelper;
                // The null and visibility checks let this run before the dialog has been created,
                // or after it has already closed.
                if (loadingDialog != null && loadingDialog.isVisible()) {
                    this.activity.ldacStateHelper.dismiss();
                }
                this.activity.ldacViewModel.ldacService.queryLdacState();
                return;
            }
            // When disconnected, nothing is queried; the delayed task is posted on the shared
            // Scheduler instead.
            Scheduler.instance.postDelayed(lDACActivity.switchListener, 1000L);
            return;
        }
        TouchAction touchAction = (TouchAction) obj;
        int i3 = LDACActivity.INITIAL_INDEX;
        if (touchAction != TouchAction.ON) {
            checked = false;
        }
        ((LdacBinding) this.activity.binding).swLdac.setChecked(checked);
        LoadingDialog loadingDialog2 = this.activity.ldacStateHelper;
        if (loadingDialog2 != null && loadingDialog2.isVisible()) {
            this.activity.ldacStateHelper.dismiss();
        }
    }
}
