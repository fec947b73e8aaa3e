/*
 * Hosts the voice assistant as a bottom dialog and owns the state its recognition and chat
 * callbacks share. That state is the recording, processing and chat-pending flags, a main-thread
 * handler, a worker handler on its own thread for the idle timeout, and a single-thread executor.
 * onResume queues VoiceAssistantRunnable mode 0 and starts the idle countdown. onDestroyView
 * cancels the countdown and queues mode 1. Because the executor has one thread, mode 1 always runs
 * after any mode 0 queued before it.
 */
package app.assistant.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ab.AIHomeBinding;

import app.audio.TtsManagerHolder;

import app.listener.AiHomeCallback;

import app.util.TimeoutWatcher;

import app.callbacks.CallbackDispatcher;

import r6.DeviceUtil;
import r6.WindowUtil;

import u2.DialogVoiceAssistantBinding;

public class VoiceAssistantDialog extends DialogFragment {
    private static final String TAG = "VoiceAssistantDialogFragment";

    /** Class-init touch of the decompiled callers. */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Cleared by RtAsrListener at status 3 or on a recognition error.
     */
    public volatile boolean isRecording = false;
    public volatile boolean isProcessing = false;
    public AiHomeCallback homeCallback;
    /** The record-card home that opened the dialog; its voice commands run there. */
    public com.selviro.ai.ui.AIHomeRecordCardActivity cardHome;
    public DialogVoiceAssistantBinding binding;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler workerHandler;
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set by RtAsrListener when it sends a chat request, and cleared by ChatRequestCallback on
     * success or failure.
     */
    public boolean isChatPending = false;
    /**
     * When true, onResume speaks the welcome phrase; onDestroyView resets it, so it applies only
     * to the current view.
     */
    public boolean welcomeEnabled;
    public RTASR rtAsr;
    public final VoiceAssistantRunnable idleTimeoutTask = new VoiceAssistantRunnable(this, 2);
    public final VoiceAssistantRunnable stopTask = new VoiceAssistantRunnable(this, 3);
    public final TimeoutWatcher speechHelper = new TimeoutWatcher();

    /**
     * The worker thread is started in the constructor, so workerHandler has a looper before any
     * lifecycle call schedules the idle timeout.
     */
    public VoiceAssistantDialog() {
        speechHelper.listener = new CallbackDispatcher(27, this);
        HandlerThread thread = new HandlerThread("VoiceAssistantDialogFragment");
        thread.start();
        workerHandler = new Handler(thread.getLooper());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        DialogVoiceAssistantBinding binding = DialogVoiceAssistantBinding.inflate(requireActivity().getLayoutInflater());
        this.binding = binding;
        builder.setView(binding.getRoot());

        ((TextView) binding.tvClose).setOnClickListener(new DeviceModel(this,0));
        ((TextView) binding.tvVoice).setOnClickListener(new DeviceModel(this,1));
        ((TextView) binding.tvStart).setOnClickListener(new DeviceModel(this,2));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    /**
     * Removing before posting restarts the countdown: calls at 10 s and 50 s make the idle task
     * run once, at 110 s.
     */
    public final void scheduleIdleTimeout() {
        workerHandler.removeCallbacks(idleTimeoutTask);
        workerHandler.postDelayed(idleTimeoutTask, 60000L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // super.onDestroyView runs before homeCallback is cleared, so any onDismiss the superclass
        // triggers still finds the callback in place.
        homeCallback = null;
        welcomeEnabled = false;

        workerHandler.removeCallbacks(idleTimeoutTask);
        backgroundExecutor.execute(new VoiceAssistantRunnable(this, 1));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        AiHomeCallback homeCallback = this.homeCallback;
        if (homeCallback != null) {
            // Makes the home screen's voice entry view visible again and refreshes that activity
            // when the dialog goes away.
            BaseActivity activity = homeCallback.activity;
            ((AIHomeBinding) activity.binding).voiceEntryView.setVisibility(View.VISIBLE);
            DeviceUtil.refreshActivity(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (welcomeEnabled) {
            TtsManagerHolder.ttsManager.playTts(50, TAG, getString(R.string.ivw_welcome_word), "cn");
        }

        backgroundExecutor.execute(new VoiceAssistantRunnable(this, 0));
        scheduleIdleTimeout();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window win = dialog.getWindow();
        if (win == null) {
            return;
        }

        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = win.getAttributes();
        // Anchored at the bottom center with no offset, at full width and with the height
        // following the content.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.x = 0;
        lp.y = 0;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);

        WindowUtil.setLightStatusBar(win, true);
    }
}
