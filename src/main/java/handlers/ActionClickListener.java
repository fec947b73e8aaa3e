/*
 * Handles the buttons of the image-understanding screen by the kind fixed at construction, and
 * keeps one speech recogniser per screen in a static map. Speaking (kind 3) starts recognition and
 * schedules the screen's stopAsrTask 60 s later. Stopping (kind 4) runs that task at once. Sending
 * (kind 2) stops recognition before the text goes out. Recognised text is written into the input
 * field on the UI thread.
 */
package handlers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.yinpage.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import app.ai.AsrModel;
import app.audio.SettingsProvider;
import helper.ToastHelper;

/**
 * Buttons of the image-understanding screen: 0 album, 1 camera, 2 send the typed question,
 * 3 speak the question (recognition for at most 60 s), 4 stop speaking, 5 more options.
 */
public final class ActionClickListener implements View.OnClickListener {
    private static final long MAX_LISTEN_MS = 60_000L;
    /**
     * Weak keys let a finished screen and its recogniser be collected. Only the synchronized
     * asrModel touches the map, which matters because WeakHashMap is not thread-safe.
     */
    private static final Map<AIImageUnderstandingActivity, AsrModel> ASR = new WeakHashMap<>();

    public final AIImageUnderstandingActivity activity;
    public final int kind;

    public ActionClickListener(AIImageUnderstandingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The speech recogniser of the screen (its results fill the question field). */
    public static synchronized AsrModel asrModel(AIImageUnderstandingActivity activity) {
        AsrModel model = ASR.get(activity);
        if (model == null) {
            // The recogniser is built on first use per screen, with mode 1 when
            // settings.useTraditional is set and 0 otherwise.
            model = new AsrModel(SettingsProvider.settings.useTraditional ? 1 : 0);
            // The listener holds the screen only weakly. The map's value strongly reaches the
            // listener, so a strong reference here would keep the weak key alive.
            WeakReference<AIImageUnderstandingActivity> ref = new WeakReference<>(activity);
            model.listener = result -> {
                AIImageUnderstandingActivity screen = ref.get();
                if (screen == null) {
                    return;
                }
                ASRData data = (ASRData) result;
                // The text is set on the UI thread, whatever thread delivers the result. A result
                // with null text leaves the field as it was.
                screen.runOnUiThread(() -> {
                    if (data.getText() != null) {
                        screen.binding.etInput.setText(data.getText());
                    }
                });
            };
            ASR.put(activity, model);
        }
        return model;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                AIImageUnderstandingActivity.stopMoreOptUi(activity);
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.imagePickerLauncher.launch(pick);
                return;
            }
            case 1: {
                AIImageUnderstandingActivity.stopMoreOptUi(activity);
                activity.imagePickerLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                return;
            }
            case 2: {
                String text = String.valueOf(activity.binding.etInput.getText()).trim();
                // Input that is empty or only whitespace shows the please-input toast instead of
                // being sent.
                if (text.isEmpty()) {
                    ToastHelper.show(activity, activity.getString(R.string.please_input_chat));
                    return;
                }
                // Recognition is stopped before sending, so no later result rewrites the field
                // after the question has gone.
                activity.stopAsrUi();
                asrModel(activity).stop();
                activity.sendTextMessage(text);
                return;
            }
            case 3: {
                AIImageUnderstandingActivity.stopMoreOptUi(activity);
                activity.chatSession.stopPlayback();
                activity.binding.etInput.setEnabled(false);
                activity.binding.ivListen.setSelected(true);
                activity.binding.llListen.setVisibility(View.VISIBLE);
                asrModel(activity).start();
                // Removing a pending stop first makes each start get a full 60 s window. For
                // example, taps at 0 s and 40 s end listening at 100 s, not at 60 s.
                activity.mainHandler.removeCallbacks(activity.stopAsrTask);
                activity.mainHandler.postDelayed(activity.stopAsrTask, MAX_LISTEN_MS);
                return;
            }
            case 4:
                activity.stopAsrTask.run();
                return;
            default:
                // The more-options button toggles: its selected state decides whether the panel
                // closes or opens.
                if (activity.binding.ivMoreOpt.isSelected()) {
                    AIImageUnderstandingActivity.stopMoreOptUi(activity);
                } else {
                    activity.binding.ivMoreOpt.setSelected(true);
                    activity.binding.llMoreOpt.setVisibility(View.VISIBLE);
                }
        }
    }
}
