package app.screen;

import android.app.Activity;

/** Activity state checks. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True once the activity is finishing or destroyed, when its views must not be touched. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
