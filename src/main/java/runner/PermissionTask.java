package runner;

import com.selviro.ai.ui.AIHomeRecordCardActivity;

import handler.RunnableCallback;

/**
 * Kind 15: an action of the record-card home that needs the microphone: once allowed it runs when
 * the earbuds are connected and the device is ready.
 */
public final class PermissionTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object action;

    public PermissionTask(AIHomeRecordCardActivity activity, int kind, Runnable action) {
        this.target = activity;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        AIHomeRecordCardActivity activity = (AIHomeRecordCardActivity) target;
        if (!activity.checkEarphoneAndConnection()) {
            activity.handleDeviceEvent(new RunnableCallback((Runnable) action, 1));
        }
    }
}
