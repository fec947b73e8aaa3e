package o5;

import android.os.Build;

/** Facts about the platform the app runs on. */
public final class PlatformUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private PlatformUtil() {
    }
}
