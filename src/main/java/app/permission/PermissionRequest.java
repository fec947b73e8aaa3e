/*
 * Collects permission names, then checks each one with ContextCompat. When all are granted, the
 * StateCallback gets true at once. Otherwise a one-off launcher is registered in the activity's
 * result registry and launched with the same array. Its handler unregisters the launcher and
 * reports the outcome.
 */
package app.permission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.StateCallback;

/**
 * Asks the user for runtime permissions from a screen, at any time (not only before the screen
 * starts): the callback hears true when every permission asked for is held, at once when they
 * already are, otherwise after the system dialog.
 */
public final class PermissionRequest {

    /**
     * Each request gets a distinct registry key (permission_request_0, then _1, and so on), so two
     * pending requests cannot collide.
     */
    private static int nextKey;

    public final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    public PermissionRequest(ComponentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public PermissionRequest permissions(List<String> list) {
        permissions.addAll(list);
        return this;
    }

    public void request(final StateCallback callback) {
        final String[] asked = permissions.toArray(new String[0]);
        boolean allHeld = true;
        for (String permission : asked) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allHeld = false;
                break;
            }
        }
        // With no permissions added the loop finds nothing missing, so the callback gets true.
        if (allHeld) {
            callback.onLoadingChanged(true);
            return;
        }
        // The handler needs the launcher, which register only returns afterwards, so the handler
        // reads it through this one-slot array filled in just below.
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "permission_request_" + (nextKey++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    // The result is true only if the map is non-empty and has no denial; an empty
                    // map reports false.
                    callback.onLoadingChanged(!result.isEmpty() && !result.containsValue(Boolean.FALSE));
                });
        holder[0] = launcher;
        launcher.launch(asked);
    }
}
