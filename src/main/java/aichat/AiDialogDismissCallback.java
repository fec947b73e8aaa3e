package aichat;

import android.content.DialogInterface;

import com.selviro.ai.ui.AIHomeRecordCardActivity;

import handler.HomeRunnable;
import sdk.ConfigHolder;

/** Kinds 5 and 7: the AI assistant dialog of the record-card home closed: the home is refreshed. */
public final class AiDialogDismissCallback implements DialogInterface.OnDismissListener {
    public final int kind;
    public final AIHomeRecordCardActivity activity;

    public AiDialogDismissCallback(int kind, AIHomeRecordCardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ConfigHolder.config.active = false;
        activity.runOnUiThread(new HomeRunnable(activity, 0));
    }
}
