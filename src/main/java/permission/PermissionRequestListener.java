/*
 * Acts on the confirm button of a permission tip. Each listed permission is checked against the
 * activity, and then either the waiting task runs at once or a system permission request starts
 * under code. Cancelling does nothing.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

import dialog.OnConfirmListener;

/**
 * The answer of a permission tip: confirming asks the system for the permissions (request code
 * code); when all are already granted the pending task runs at once.
 */
public final class PermissionRequestListener implements OnConfirmListener {
    public final Activity activity;
    public final List<String> permissions;
    public final Runnable task;
    public final int code;

    public PermissionRequestListener(int code, Activity activity, List<String> permissions, Runnable task) {
        this.code = code;
        this.activity = activity;
        this.permissions = permissions;
        this.task = task;
    }

    /**
     * This is the other constructor with its arguments in another order; both set the same four
     * fields.
     */
    public PermissionRequestListener(Activity activity, List<String> permissions, Runnable task, int code) {
        this(code, activity, permissions, task);
    }

    @Override
    public void onConfirm() {
        boolean granted = true;
        // The loop stops at the first permission not granted. An empty list counts as all granted,
        // so the task runs.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            task.run();
        } else {
            // The task is not run here; the system's answer reaches the activity's
            // onRequestPermissionsResult under code.
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), code);
        }
    }

    @Override
    public void onCancel() {
    }
}
