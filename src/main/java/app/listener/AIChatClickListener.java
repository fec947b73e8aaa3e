/*
 * Handles clicks for two controls on the AI chat screen, with the mode set at construction
 * choosing the action. Mode 0 closes the screen, and any other mode opens the shared delete
 * confirmation dialog.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.ui.AIChatActivity;
import com.selviro.yinpage.R;
import app.ai.ui.CallbackRouter;
import app.assistant.dialog.ConfirmDialogFragment;

public final class AIChatClickListener implements View.OnClickListener {
    public final int mode;
    public final AIChatActivity activity;

    public AIChatClickListener(AIChatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                ConfirmDialogFragment dialog = activity.deleteDialog;
                // The isAdded check stops a repeated tap from showing the same dialog instance
                // while it is already attached. The dialog's answer is routed back to the activity
                // through CallbackRouter with code 13.
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.tip);
                    dialog.message = activity.getString(R.string.delete_confirm_tip);
                    dialog.callback = new CallbackRouter(13, activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            }
        }
    }
}
