package listener;

import android.view.View;

import app.audio.TtsManagerHolder;
import app.config.AppConstants;
import app.listener.DeviceModel;

import com.selviro.ai.ui.MachineTranslationActivity;

/**
 * Speaker buttons of the text translation screen, chosen by kind. Kind 0 reads the translation
 * aloud in the target language (unless something is already being read); kind 1 switches the
 * playback between the earbuds and the phone speaker and saves the choice.
 */
public final class SpeakerHolder implements View.OnClickListener {
    public final MachineTranslationActivity activity;
    public final int kind;

    public SpeakerHolder(MachineTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            String text = activity.binding.tvOutput.getText().toString();
            if (!text.isEmpty()) {
                TtsManagerHolder.ttsManager.speakIfIdle(activity.tag, text, activity.langOut);
            }
            return;
        }
        DeviceModel store = DeviceModel.getInstance();
        int current = store.getInt2("mt_play_type", AppConstants.PLAY_TYPE_BT);
        store.putInt2("mt_play_type", current == AppConstants.PLAY_TYPE_BT
                ? AppConstants.PLAY_TYPE_SPEAKER : AppConstants.PLAY_TYPE_BT);
        activity.updatePlayButton();
    }
}
