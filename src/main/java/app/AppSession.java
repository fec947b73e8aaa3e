package app;

/** Text checks and the device language under this package's name; see {@link app.session.AppSession}. */
public final class AppSession {
    /** The language of the device, as its locale gives it. */
    public static String language = app.session.AppSession.language;

    private AppSession() {
    }

    public static boolean isEmpty(CharSequence text) {
        return app.session.AppSession.isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return app.session.AppSession.isBlank(text);
    }
}
