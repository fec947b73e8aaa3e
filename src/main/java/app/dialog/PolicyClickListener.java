/*
 * Handles the agree and disagree buttons of PolicyDialog. Action 0 dismisses the dialog and then
 * calls the listener's onConfirm; any other value dismisses it and calls onCancel. With a null
 * listener, the dialog just closes.
 */
package app.dialog;

import android.view.View;

import app.graphics.CallbackDispatcher;

public final class PolicyClickListener implements View.OnClickListener {
    /**
     * PolicyDialog passes 0 for bt_agree and 1 for tv_disagree; the 1 lands in the default branch.
     */
    public final int action;
    public final PolicyDialog owner;


    public PolicyClickListener(PolicyDialog policyDialog, int i) {
        this.action = i;
        this.owner = policyDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PolicyDialog policyDialog = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = PolicyDialog.DEFAULT_INDEX;
                // The dialog is dismissed before the listener is notified, so the listener runs
                // while the dialog is already closing.
                policyDialog.dismiss();
                CallbackDispatcher callbackDispatcher = policyDialog.listener;
                if (callbackDispatcher != null) {
                    callbackDispatcher.onConfirm();
                    return;
                }
                return;
            }
            default: {
                int defaultIndex = PolicyDialog.DEFAULT_INDEX;
                policyDialog.dismiss();
                CallbackDispatcher callbackDispatcher = policyDialog.listener;
                if (callbackDispatcher != null) {
                    callbackDispatcher.onCancel();
                    return;
                }
                return;
            }
        }
    }
}
