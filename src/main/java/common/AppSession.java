package common;

/** The text helpers of app.session.AppSession under another name; they delegate to it. */
public final class AppSession {

    private AppSession() {
    }

    public static boolean isEmpty(CharSequence text) {
        return app.session.AppSession.isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return app.session.AppSession.isBlank(text);
    }

    public static boolean matches(String input, String regex) {
        return app.session.AppSession.matches(input, regex);
    }

    public static String normalize(String text) {
        return app.session.AppSession.normalize(text);
    }
}
