package text;

/** Text checks under this package's name; the logic is {@link app.session.AppSession}'s. */
public final class AppSession {
    private AppSession() {
    }

    public static boolean isEmpty(CharSequence text) {
        return app.session.AppSession.isEmpty(text);
    }

    public static boolean matches(String input, String regex) {
        return app.session.AppSession.matches(input, regex);
    }
}
