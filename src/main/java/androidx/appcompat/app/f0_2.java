package androidx.appcompat.app;

import model.ImageUnderstandingSession;

/**
 * The app's deferred step of an image-understanding session (an app class the shrinker placed in
 * this package), by kind: 3 reads text aloud.
 */
public final class f0_2 implements Runnable {
    public final ImageUnderstandingSession session;
    public final int kind;
    public final String text;

    public f0_2(ImageUnderstandingSession session, int kind, String text) {
        this.session = session;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void run() {
        session.speak(text);
    }
}
