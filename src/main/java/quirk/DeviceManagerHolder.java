package quirk;

import android.os.Build;

/** Device quirk: the camera reports output sizes that do not work and must be excluded. */
public final class DeviceManagerHolder {
    public static boolean load() {
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        return "OnePlus".equalsIgnoreCase(brand) && ("OnePlus6".equalsIgnoreCase(device) || "OnePlus6T".equalsIgnoreCase(device))
                || "HUAWEI".equalsIgnoreCase(brand) && "HWANE".equalsIgnoreCase(device)
                || matchesPrimaryModels() || matchesSecondaryModels()
                || "REDMI".equalsIgnoreCase(brand) && "joyeuse".equalsIgnoreCase(device);
    }

    /** Samsung Galaxy J7 Prime. */
    public static boolean matchesPrimaryModels() {
        return "SAMSUNG".equalsIgnoreCase(Build.BRAND) && Build.DEVICE.toUpperCase().startsWith("ON7XELTE");
    }

    /** Samsung Galaxy J7. */
    public static boolean matchesSecondaryModels() {
        return "SAMSUNG".equalsIgnoreCase(Build.BRAND) && Build.DEVICE.toUpperCase().startsWith("J7XELTE");
    }
}
