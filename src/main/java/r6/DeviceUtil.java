package r6;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.selviro.lib.util.LogUtil;

/**
 * Device facts the screens ask for: tablet or phone, the Bluetooth permissions of the running
 * Android level, and the status bar of an activity after a dialog has changed it.
 */
public final class DeviceUtil {
    /** Permissions the device scan needs from Android 12 (API 31) on. */
    public static final String[] permissionsApi31 = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** Permissions the device scan needs up to Android 11 (API 30). */
    public static final String[] permissionsLegacy = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private DeviceUtil() {
    }

    /** True when the screen is of tablet size (smallest width 600 dp or more). */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Gives the activity its light status bar back (dark icons), as a dialog window may have changed it. */
    public static void refreshActivity(Activity activity) {
        WindowUtil.setLightStatusBar(activity.getWindow(), true);
    }

    public static void log(String tag, String msg) {
        LogUtil.d(tag, msg);
    }
}
