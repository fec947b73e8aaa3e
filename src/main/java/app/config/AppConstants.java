package app.config;

/**
 * The AI module's fixed values: play types, language modes, server and licence modes, and the
 * folders under the app's files directory. The other AppConstants classes of the app hand out these.
 */
public final class AppConstants {

    /** Playback through the Bluetooth earbuds (the default) or through the phone's speaker. */
    public static final int PLAY_TYPE_BT = 0;
    public static final int PLAY_TYPE_DEFAULT = PLAY_TYPE_BT;
    public static final int DEFAULT_PLAY_TYPE = PLAY_TYPE_BT;
    public static final int PLAY_TYPE_SPEAKER = 1;
    public static final int PLAY_TYPE_ALT = PLAY_TYPE_SPEAKER;
    public static final int ALTERNATE_PLAY_TYPE = PLAY_TYPE_SPEAKER;

    /** Language sets a licence gives: the first (default), the second and the third. */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int FIRST_LANG_INDEX = MODE_DEFAULT;
    public static final int SECOND_LANG_INDEX = MODE_ONE;
    public static final int THIRD_LANG_INDEX = MODE_TWO;

    /** Servers: the simplified-Chinese one and the traditional (overseas) one; 0 is automatic. */
    public static final int SERVER_SIMPLIFIED = 1;
    public static final int SERVER_TRADITIONAL = 2;

    /** Licence API modes: traditional server only, or chosen from the device locale. */
    public static final int API_MODE_TRADITIONAL = 1;
    public static final int API_MODE_AUTO = 2;

    /** Folders under the files directory: recorded audio, and files copied in for a job. */
    public static final String AUDIO_DIR = "/audio/";
    public static final String FILES_SUBDIR = "/files/";

    private AppConstants() {
    }
}
