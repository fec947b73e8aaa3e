package r6;

import android.os.Build;

/** The platform the app runs on. */
public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
