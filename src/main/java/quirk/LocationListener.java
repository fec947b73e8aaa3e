package quirk;

import android.os.Build;

/** Device quirk: the camera supports output sizes it does not report (Motorola moto e5 play). */
public final class LocationListener {
    public static boolean load() {
        return "motorola".equalsIgnoreCase(Build.BRAND) && "moto e5 play".equalsIgnoreCase(Build.MODEL);
    }
}
