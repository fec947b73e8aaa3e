/*
 * Makes the same ContextCompat check as PermissionCompat.checkSelfPermission, under a shorter
 * name; the class cannot be instantiated.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission check (PackageManager.PERMISSION_GRANTED when granted). */
public final class Permissions {
    private Permissions() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
