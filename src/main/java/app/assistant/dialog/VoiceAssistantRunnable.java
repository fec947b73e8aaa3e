package app.assistant.dialog;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.constant.Key;

import app.audio.SettingsProvider;
import app.common.Logger;

/**
 * The voice assistant's background jobs, chosen by kind: 0 starts listening (a new real-time
 * recognizer fed by the recorder), 1 tears listening down when the dialog's view goes, 2 closes
 * the dialog after a minute without a finished sentence, 3 stops listening.
 */
public final class VoiceAssistantRunnable implements Runnable {
    private static final String TAG = "VoiceAssistantDialogFragment";

    public final VoiceAssistantDialog dialog;
    public final int kind;

    public VoiceAssistantRunnable(VoiceAssistantDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                startListening();
                return;
            case 2:
                // Runs on the worker thread; the dialog is closed on the main thread.
                dialog.mainHandler.post(() -> {
                    if (dialog.isAdded()) {
                        dialog.dismiss();
                    }
                });
                return;
            default:
                // 1 and 3: the recorder and the recognizer stop; 1 also drops the recognizer.
                stopListening(kind == 1);
        }
    }

    private void startListening() {
        if (dialog.isProcessing) {
            return;
        }
        RTASR rtAsr = new RTASR(Key.getIflyRtasrKey(SettingsProvider.settings.useTraditional));
        rtAsr.registerCallbacks(new RtAsrListener(dialog));
        rtAsr.lang("cn");
        rtAsr.vadMdn(2);
        int ret = rtAsr.start(TAG);
        Logger.info(TAG, "rtasr start ret:" + ret);
        if (ret != 0) {
            dialog.isRecording = false;
            dialog.isProcessing = false;
            return;
        }
        dialog.rtAsr = rtAsr;
        dialog.isRecording = true;
        dialog.isProcessing = true;
        dialog.speechHelper.start();
    }

    private void stopListening(boolean release) {
        dialog.speechHelper.active = false;
        RTASR rtAsr = dialog.rtAsr;
        if (rtAsr != null) {
            rtAsr.stop();
            if (release) {
                dialog.rtAsr = null;
            }
        }
        dialog.isRecording = false;
        dialog.isProcessing = false;
    }
}
