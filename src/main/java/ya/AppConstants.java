package ya;

/** The AI module's fixed values under another name; they are those of app.config.AppConstants. */
public final class AppConstants {

    public static final int PLAY_TYPE_DEFAULT = app.config.AppConstants.PLAY_TYPE_DEFAULT;

    private AppConstants() {
    }
}
