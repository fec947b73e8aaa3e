package assistant;

import android.content.DialogInterface;

import com.selviro.ai.ui.AIHomeRecordCardActivity;

import handler.HomeRunnable;
import sdk.ConfigHolder;

/** Kind 7: the voice assistant dialog of the record-card home closed: the home is refreshed. */
public final class AssistantDismissCallback implements DialogInterface.OnDismissListener {
    public final int kind;
    public final AIHomeRecordCardActivity activity;

    public AssistantDismissCallback(int kind, AIHomeRecordCardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ConfigHolder.config.active = false;
        activity.runOnUiThread(new HomeRunnable(activity, 0));
    }
}
