package app.listener;

import com.selviro.yinpage.R;
import bindings.MachineTranslationBinding;
import listener.SpeakerHolder;

/**
 * Sets the speaker icon: mode 0 shows the normal image, any other mode the selected one.
 * controller.target must be a SpeakerHolder.
 */
public final class SpeakerIconRunnable implements Runnable {
    public final int mode;
    public final PlayStateListener controller;

    public SpeakerIconRunnable(PlayStateListener controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((MachineTranslationBinding) ((SpeakerHolder) controller.target).activity.binding).ivPlay.setImageResource(R.drawable.ai_ic_speaker);
                break;
            default:
                ((MachineTranslationBinding) ((SpeakerHolder) controller.target).activity.binding).ivPlay.setImageResource(R.drawable.ai_ic_speaker_selected);
                break;
        }
    }
}
