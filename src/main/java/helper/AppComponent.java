package helper;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Phone ROM lookup for the crash-log header (brand or manufacturer names of each ROM family, the
 * system property that holds its version) and a state check.
 */
public final class AppComponent {
    public static TransitionHost romInfo;

    public static final String[] ROM_EMUI = {"huawei"};
    public static final String[] ROM_VIVO_OS = {"vivo"};
    public static final String[] ROM_INCREMENTAL = {"xiaomi"};
    public static final String[] ROM_OPPO = {"oppo"};
    public static final String[] ROM_LETV = {"leeco", "letv"};
    public static final String[] ROM_UI_VERSION = {"360", "qiku"};
    public static final String[] ROM_MIFAVOR = {"zte"};
    public static final String[] ROM_VERSION = {"oneplus"};
    public static final String[] ROM_BUILD_ID = {"nubia"};
    public static final String[] ROM_TENTH = {"coolpad", "yulong"};
    public static final String[] ROM_ELEVENTH = {"lg", "lge"};
    public static final String[] ROM_TWELFTH = {"google"};
    public static final String[] ROM_THIRTEENTH = {"samsung"};
    public static final String[] ROM_FOURTEENTH = {"meizu"};
    public static final String[] ROM_FIFTEENTH = {"lenovo"};
    public static final String[] ROM_SIXTEENTH = {"smartisan", "deltainno"};
    public static final String[] ROM_SEVENTEENTH = {"htc"};
    public static final String[] ROM_EIGHTEENTH = {"sony"};
    public static final String[] ROM_NINETEENTH = {"gionee", "amigo"};
    public static final String[] ROM_TWENTIETH = {"motorola"};

    private AppComponent() {
    }

    /** True when the brand or the manufacturer is one of names. */
    public static boolean matches(String brand, String manufacturer, String[] names) {
        for (String name : names) {
            if (name.equals(brand) || name.equals(manufacturer)) {
                return true;
            }
        }
        return false;
    }

    /** The ROM version in the given system property, else the build display id, else "unknown". */
    public static String getSystemProperty(String name) {
        String value = "";
        if (!TextUtils.isEmpty(name)) {
            try {
                Class<?> properties = Class.forName("android.os.SystemProperties");
                Method get = properties.getMethod("get", String.class, String.class);
                value = (String) get.invoke(null, name, "");
            } catch (Exception e) {
                value = "";
            }
        }
        if (TextUtils.isEmpty(value) || value.equals("unknown")) {
            String display = android.os.Build.DISPLAY;
            if (!TextUtils.isEmpty(display)) {
                value = display.toLowerCase();
            }
        }
        return TextUtils.isEmpty(value) ? "unknown" : value;
    }

    /** Throws IllegalStateException with message when condition is false. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
