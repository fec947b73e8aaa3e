/*
 * Kind 0 closes the image-understanding screen. Any other kind asks for confirmation first, then
 * stops the recognition UI and clears the conversation.
 */
package handlers;

import android.view.View;

import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.yinpage.R;

import dialog.ConfirmListener;

/** The image-understanding screen: 0 back, 1 clear the conversation (asks first). */
public final class SwitchClickListener implements View.OnClickListener {
    public final AIImageUnderstandingActivity activity;
    public final int kind;

    public SwitchClickListener(AIImageUnderstandingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // Without a chat session there is nothing to clear, so no dialog appears.
        if (activity.chatSession == null) {
            return;
        }
        activity.showConfirmDialog(activity.getString(R.string.delete_confirm_tip), new ConfirmListener() {
            @Override
            public void onConfirm() {
                activity.stopAsrUi();
                activity.chatSession.clear();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
