/*
 * Wraps a ComponentActivity. permissions() pairs that stored activity with the given list in a new
 * PermissionRequest.
 */
package c3;

import androidx.activity.ComponentActivity;

import java.util.List;

import va.PermissionRequest;

/** Starts a permission request from a screen. */
public final class TransitionHost {
    public final ComponentActivity activity;

    public TransitionHost(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates a separate request object. Nothing is kept in this class.
     */
    public PermissionRequest permissions(List<String> permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
