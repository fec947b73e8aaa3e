package dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import app.assistant.dialog.VoiceAssistantDialogFragment;
import app.assistant.dialog.VoiceAssistantRunnable;

/**
 * The AI assistant dialog of the record card screen: the voice assistant with a streamed reply.
 * justAssistant keeps it to the assistant alone; onDismiss is told when it closes.
 */
public class AiAssistantDialog extends VoiceAssistantDialogFragment {
    public boolean justAssistant;

    public DialogInterface.OnDismissListener onDismiss;

    /** Starts over while shown: the reply is cleared and listening starts again. */
    public void refresh() {
        replyBuilder.setLength(0);
        ttsStarted = false;
        refreshReply();
        backgroundExecutor.execute(new VoiceAssistantRunnable(this, 0));
        scheduleIdleTimeout();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.onDismiss(dialog);
        }
    }
}
