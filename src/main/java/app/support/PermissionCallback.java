package app.support;

/** Told when every requested permission is granted. */
public interface PermissionCallback {
    void onGranted();
}
