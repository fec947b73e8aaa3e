package permission;

import androidx.activity.ComponentActivity;

import app.permission.PermissionRequest;
import callback.StateCallback;

/** Asks for one runtime permission from a screen; the work is {@link PermissionRequest}'s. */
public final class TransitionHost {
    public final ComponentActivity activity;
    private String permission;

    public TransitionHost(ComponentActivity activity) {
        this.activity = activity;
    }

    public TransitionHost permission(String permission) {
        this.permission = permission;
        return this;
    }

    /** Asks now; the callback hears whether the permission is held. */
    public void setCallback(StateCallback callback) {
        new PermissionRequest(activity).permission(permission).request(callback);
    }
}
