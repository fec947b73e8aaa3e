package app.listener;

import com.selviro.yinpage.R;
import app.binding.MachineTranslationBinding;

/**
 * Sets the speaker icon: mode 0 shows the normal image, any other mode the selected one.
 * controller.holder must be a SpeakerHost.
 */
public final class SpeakerIconRunnable implements Runnable {
    public final int mode;
    public final SpeakerController controller;

    public SpeakerIconRunnable(SpeakerController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((MachineTranslationBinding) ((SpeakerHost) controller.holder).activity.binding).speakerIcon.setImageResource(R.drawable.ai_ic_speaker);
                break;
            default:
                ((MachineTranslationBinding) ((SpeakerHost) controller.holder).activity.binding).speakerIcon.setImageResource(R.drawable.ai_ic_speaker_selected);
                break;
        }
    }
}
