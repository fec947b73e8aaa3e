/*
 * Static forwarders that pass the context to app.kit.DeviceUtil for the device id and whether a
 * phone must be bound.
 */
package app.util;

import android.content.Context;

/**
 * Device helpers; the logic is app.kit.DeviceUtil.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getDeviceId(Context context) {
        return app.kit.DeviceUtil.getDeviceId(context);
    }

    public static boolean needsBindPhone(Context context) {
        return app.kit.DeviceUtil.needsBindPhone(context);
    }
}
