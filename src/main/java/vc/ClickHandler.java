package vc;

import android.view.View;

import com.selviro.ai.ui.AIChatCallActivity;

/**
 * Buttons of the AI call: 0 back (asks first), 1 the call animation and 2 the avatar (go on
 * listening), 3 subtitles on/off, 4 microphone on/off, 5 hang up (asks first).
 */
public final class ClickHandler implements View.OnClickListener {
    public final AIChatCallActivity activity;
    public final int kind;

    public ClickHandler(AIChatCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
            case 2:
                activity.chatCallViewModel.repository.start();
                return;
            case 3: {
                boolean shown = !activity.chatCallViewModel.subtitlesShown;
                activity.chatCallViewModel.subtitlesShown = shown;
                activity.binding.rvConv.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
                activity.binding.tvSubtitle.setSelected(shown);
                return;
            }
            case 4: {
                // Selected = the microphone is on.
                boolean on = !activity.binding.viewRecordOrMute.isSelected();
                activity.binding.viewRecordOrMute.setSelected(on);
                activity.chatCallViewModel.repository.setMuted(!on);
                return;
            }
            default:
                activity.showTipDialog();
        }
    }
}
