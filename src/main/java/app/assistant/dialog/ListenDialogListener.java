package app.assistant.dialog;

import android.os.Handler;
import android.os.Looper;

import com.selviro.ai.data.VoiceAssistantTask;

import app.ai.DispatchRunnable;

/**
 * Passes what the listen dialog hears to the main thread: the text so far (shown in the dialog)
 * and the task found at the end (handed to the home screen).
 */
public final class ListenDialogListener {
    public final ListenDialog dialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ListenDialogListener(ListenDialog dialog) {
        this.dialog = dialog;
    }

    public void onText(String text) {
        mainHandler.post(new DispatchRunnable(this, 6, text));
    }

    public void onTask(VoiceAssistantTask task) {
        mainHandler.post(new DispatchRunnable(this, 7, task));
    }
}
