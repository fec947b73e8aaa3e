/*
 * Routes a button click on a CommonDialog. Both branches close the dialog first; action 0 then
 * calls the listener's onConfirm, any other action calls onCancel, and nothing is called when no
 * listener is set.
 */
package app.dialog;

import android.view.View;

public final class CommonDialogClickListener implements View.OnClickListener {
    public final int action;
    public final CommonDialog dialog;

    public CommonDialogClickListener(CommonDialog commonDialog, int callbackIndex) {
        this.action = callbackIndex;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.action;
        CommonDialog dialog = this.dialog;
        // Only 0 is special. The cancel button's code 1 and any other value take the default
        // branch.
        switch (index) {
            case 0:
                int callbackIndex = CommonDialog.DEFAULT_COMMON_CODE;
                dialog.dismiss();
                DialogCallback callback = dialog.listener;
                if (callback != null) {
                    callback.onConfirm();
                    return;
                }
                return;
            default:
                int callbackIndex2 = CommonDialog.DEFAULT_COMMON_CODE;
                dialog.dismiss();
                DialogCallback callback2 = dialog.listener;
                if (callback2 != null) {
                    callback2.onCancel();
                    return;
                }
                return;
        }
    }
}
