package app.util;

import java.util.Locale;

/** Text checks under this package's name; the logic is {@link app.session.AppSession}'s. */
public final class AppSession {
    /** The language of the device, as its locale gives it. */
    public static String language = Locale.getDefault().getLanguage();

    private AppSession() {
    }

    public static boolean isEmpty(CharSequence text) {
        return app.session.AppSession.isEmpty(text);
    }

    public static boolean matches(String input, String regex) {
        return app.session.AppSession.matches(input, regex);
    }

    public static String normalizeText(String text) {
        return app.session.AppSession.normalize(text);
    }
}
