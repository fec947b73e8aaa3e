/*
 * Forwards each call unchanged to ContextCompat or ActivityCompat. The private constructor keeps
 * the class from being instantiated.
 */
package compat;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permissions: the check (0 = granted) and the request. */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Nothing is returned here; the user's answer arrives later in the activity's
     * onRequestPermissionsResult under the same requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
