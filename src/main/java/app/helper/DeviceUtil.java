package app.helper;

import android.content.Context;

/** Device facts under this package's name; the logic is {@link app.kit.DeviceUtil}'s. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String resolve(Context context) {
        return app.kit.DeviceUtil.resolve(context);
    }
}
