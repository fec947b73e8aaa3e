package com.selviro.ai.ui.dialog;

import android.os.Handler;
import android.os.Looper;

import app.assistant.dialog.LoadingDialog;

/**
 * The loading dialog of a screen that waits for the speech engine: it closes itself once
 * {@link #timeout} milliseconds have passed (0 = stays until dismissed).
 */
public class TimedLoadingDialog extends LoadingDialog {
    public long timeout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = () -> {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        handler.removeCallbacks(timeoutTask);
        if (timeout > 0) {
            handler.postDelayed(timeoutTask, timeout);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(timeoutTask);
    }
}
