package state;

/** State checks under this package's name; the logic is app.session.AppSession. */
public final class AppSession {
    private AppSession() {
    }

    /** Throws IllegalStateException when the value has not been set (is null). */
    public static void requireState(Object value) {
        app.session.AppSession.checkState(value != null);
    }
}
