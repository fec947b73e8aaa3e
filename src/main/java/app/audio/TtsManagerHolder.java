package app.audio;

/**
 * One TtsManager for the whole process, created when the class first loads.
 */
public abstract class TtsManagerHolder {
    public static final TtsManager ttsManager;
    
    static {
        ttsManager = new TtsManager();
    }
}
