package manager;

import app.audio.AudioSourceManager;

/** The AI module's one AudioSourceManager (audio route between earbuds and phone). */
public final class AudioSourceManagerHolder {
    public static final AudioSourceManager instance = new AudioSourceManager();

    private AudioSourceManagerHolder() {
    }
}
