/*
 * Handles two clicks on the AI drawing screen: type 0 closes the activity, and any other type
 * opens the shared delete confirmation dialog.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.yinpage.R;

import app.assistant.dialog.ConfirmDialogFragment;
import app.ai.ui.CallbackRouter;

public final class AIDrawClickListener implements View.OnClickListener {

    public final int type;
    public final AIDrawActivity activity;

    public AIDrawClickListener(AIDrawActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                activity.finish();
                break;
            }

            default: {
                ConfirmDialogFragment tipDialog = activity.tipDialog;
                // isAdded keeps a second tap from showing the fragment again while it is attached.
                // The title, message and a CallbackRouter built with 15 and the activity are set
                // before show, so the confirm result is routed back through that router.
                if (!tipDialog.isAdded()) {
                    tipDialog.title = activity.getString(R.string.tip);
                    tipDialog.message = activity.getString(R.string.delete_confirm_tip);
                    tipDialog.callback = new CallbackRouter(15, activity);
                    tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            }
        }
    }
}
