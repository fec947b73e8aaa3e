package va;

import androidx.activity.ComponentActivity;

import java.util.List;

import o.CallbackAdapter;

/** A runtime permission request of a screen; the logic is app.permission.PermissionRequest. */
public final class PermissionRequest {
    public final app.permission.PermissionRequest request;

    public PermissionRequest(ComponentActivity activity, List<String> permissions) {
        this.request = new app.permission.PermissionRequest(activity).permissions(permissions);
    }

    public void request(CallbackAdapter callback) {
        request.request(callback);
    }
}
