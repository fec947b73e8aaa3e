package app.preview;

/** A listener of the preview player: its target is told when the video played to its end. */
public final class PreviewPlayerCallback {
    /** What is told about the end of playback. */
    public interface Target {
        void onPlayComplete();
    }

    public final Target target;

    public PreviewPlayerCallback(Target target) {
        this.target = target;
    }
}
