package media;

import android.os.Build;
import android.util.Log;

/** Storage facts and logging of the media code. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** True from Android 10 (API 29), where apps see shared media only through their sandbox. */
    public static boolean usesSandbox() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
