package text;

/** Text checks; the logic is app.session.AppSession. */
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isBlank(String text) {
        return app.session.AppSession.isBlank(text);
    }
}
