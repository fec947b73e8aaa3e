package y;

/**
 * The text helpers under the name the voice assistant and the holders use; app.session.AppSession
 * does the work.
 */
public final class AppSession {
    private AppSession() {
    }

    public static boolean isBlank(CharSequence text) {
        return app.session.AppSession.isBlank(text);
    }

    public static String extractText(String data) {
        return app.session.AppSession.extractText(data);
    }

    public static void checkState(boolean condition) {
        app.session.AppSession.checkState(condition);
    }
}
