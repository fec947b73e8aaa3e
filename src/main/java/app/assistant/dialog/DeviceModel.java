package app.assistant.dialog;

import android.view.View;

/**
 * Buttons of the voice assistant dialog, chosen by kind: 0 closes it, 1 stops listening, 2 starts
 * listening (and restarts the one-minute idle timer).
 */
public final class DeviceModel implements View.OnClickListener {
    public final VoiceAssistantDialog dialog;
    public final int kind;

    public DeviceModel(VoiceAssistantDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.backgroundExecutor.execute(dialog.stopTask);
                return;
            default:
                dialog.backgroundExecutor.execute(new VoiceAssistantRunnable(dialog, 0));
                dialog.scheduleIdleTimeout();
        }
    }
}
