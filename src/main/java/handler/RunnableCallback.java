package handler;

import com.selviro.ai.ui.AIHomeRecordCardActivity;

/** Runs an action once the device is ready; a failed licence check is shown instead. */
public final class RunnableCallback implements DeviceCallback {
    public final Runnable action;
    public final int kind;

    public RunnableCallback(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onDeviceReady(AIHomeRecordCardActivity activity, int code, String message) {
        if (code == 0) {
            action.run();
        } else {
            AIHomeRecordCardActivity.showAuthResult(activity, code, message == null ? "" : message);
        }
    }
}
