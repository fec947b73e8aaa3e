package j8;

import app.device.mode.SoundMode;

/** Told the work (sound) mode the earbuds were set to. */
public interface WorkModeListener {
    void onWorkModeSet(SoundMode mode);
}
