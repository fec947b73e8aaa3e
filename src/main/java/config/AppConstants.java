package config;

/** The AI module's fixed values under another name; they are those of app.config.AppConstants. */
public final class AppConstants {

    public static final int PLAY_TYPE_BT = app.config.AppConstants.PLAY_TYPE_BT;
    public static final int SECOND_LANG_INDEX = app.config.AppConstants.SECOND_LANG_INDEX;
    public static final int THIRD_LANG_INDEX = app.config.AppConstants.THIRD_LANG_INDEX;
    public static final String FILES_SUBDIR = app.config.AppConstants.FILES_SUBDIR;

    private AppConstants() {
    }
}
