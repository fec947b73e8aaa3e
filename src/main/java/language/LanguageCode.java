package language;

/** Call modes of the call translation: DEFAULT the phone's microphone, ALT the earbuds' microphone. */
public final class LanguageCode {
    public static final int DEFAULT = 0;
    public static final int ALT = 1;

    private LanguageCode() {
    }
}
