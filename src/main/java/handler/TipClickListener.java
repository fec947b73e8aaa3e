package handler;

import android.view.View;

import com.selviro.ai.ui.AIHomeRecordCardActivity;

import sdk.ConfigHolder;

/** Kind 1: the voice-assistant tip row: the tip goes away and the assistant opens (record permission first). */
public final class TipClickListener implements View.OnClickListener {
    public final AIHomeRecordCardActivity activity;
    public final int kind;

    public TipClickListener(AIHomeRecordCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ConfigHolder.config.showVoiceTip = false;
        activity.binding.llVoiceAssistantTip.setVisibility(View.GONE);
        activity.requestRecordPermission(new HomeRunnable(activity, 11));
    }
}
