package quirk;

/** The device quirk of the given class when this device has it, else null. */
public final class QuirkLookup {
    private QuirkLookup() {
    }

    public static Object get(Class<?> quirkClass) {
        if (quirkClass == LocationListener.class) {
            return LocationListener.load() ? new LocationListener() : null;
        }
        if (quirkClass == DeviceManagerHolder.class) {
            return DeviceManagerHolder.load() ? new DeviceManagerHolder() : null;
        }
        return null;
    }
}
