package app.picker;

import app.callback.LoadCallback;

import java.util.ArrayList;

/** A media picking screen: it prepares the picked files and receives them back when they are ready. */
public abstract class MediaPicker implements LoadCallback {
    /** The selection mode of the picker shown last. */
    public static int mode;

    public final Config config = new Config();

    /** Makes the picked files ready (copies them into the app's sandbox). */
    public abstract void prepare();

    /** Hands the finished list back to whoever opened the picker. */
    public abstract void deliverResult(ArrayList result);

    /** What the picker was opened with. */
    public static final class Config {
        /** Whether picked files are copied into the sandbox. */
        public boolean enabled;
    }
}
