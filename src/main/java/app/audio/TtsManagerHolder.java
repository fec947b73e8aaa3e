package app.audio;

/**
 * One TtsManager for the whole process, created when the class first loads.
 */
public abstract class TtsManagerHolder {
    public static final TtsManager ttsManager;
    
    static {
        ttsManager = new TtsManager();
    }

    /** The same manager under the name the voice translation screen reads. */
    public static final TtsManager instance = ttsManager;
}
