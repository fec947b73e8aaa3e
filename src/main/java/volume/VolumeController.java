package volume;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/** Media volume of the phone, one step at a time (the voice commands "louder"/"quieter"). */
public final class VolumeController {
    private final AudioManager audioManager;

    public VolumeController(Activity activity) {
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /** steps > 0 raises, < 0 lowers the music volume by that many steps. */
    public void adjust(int steps) {
        int direction = steps > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
        for (int i = 0; i < Math.abs(steps); i++) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        }
    }
}
