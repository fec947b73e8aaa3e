package util;

import android.Manifest;
import android.content.Context;

import com.selviro.lib.util.LogUtil;

/**
 * Device facts under the name some screens use: the device id and the phone log-in rule come
 * from app.kit.DeviceUtil; the location permissions are those the device finder (map and last
 * location) needs.
 */
public final class DeviceUtil {
    /** Permissions the device finder needs to record and show where the earbuds were. */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public static final String[] findPermissions = LOCATION_PERMISSIONS;

    private DeviceUtil() {
    }

    public static String getDeviceId(Context context) {
        return app.kit.DeviceUtil.getDeviceId(context);
    }

    public static boolean supportsPhoneLogin(Context context) {
        return app.kit.DeviceUtil.supportsPhoneLogin(context);
    }

    public static boolean isPhoneLoginSupported(Context context) {
        return app.kit.DeviceUtil.isPhoneLoginSupported(context);
    }

    /** Writes a playback value (position or duration in ms, null when unknown) to the log. */
    public static void record(Object value) {
        LogUtil.info("DeviceUtil", "record " + value);
    }
}
