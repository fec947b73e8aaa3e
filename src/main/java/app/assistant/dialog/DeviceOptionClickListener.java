/*
 * Click handler for ConfirmActionDialog buttons. Action 0 confirms and any other value cancels. In
 * both cases the dialog is dismissed first, and then its callback, if set, receives onConfirm or
 * onCancel.
 */
package app.assistant.dialog;

import android.view.View;

import app.callbacks.CallbackDispatcher;

public final class DeviceOptionClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmActionDialog dialog;

    public DeviceOptionClickListener(ConfirmActionDialog dialog, int i) {
        action = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ConfirmActionDialog dialog = this.dialog;
        switch (action) {
            // A null callback means the click only closes the dialog.
            case 0:
                dialog.dismiss();
                CallbackDispatcher confirmCb = dialog.callback;
                if (confirmCb != null) {
                    confirmCb.onConfirm();
                }

                break;

            default:
                dialog.dismiss();
                CallbackDispatcher cancelCb = dialog.callback;
                if (cancelCb != null) {
                    cancelCb.onCancel();
                }

                break;
        }
    }
}
