package permission;

import androidx.fragment.app.Fragment;

import app.support.PermissionCallback;

/**
 * A fragment that asks for permissions; callback is told once all of them are granted.
 */
public class PermissionFragment extends Fragment {
    public PermissionCallback callback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result != 0) {
                return;
            }
        }
        if (callback != null && grantResults.length > 0) {
            callback.onGranted();
        }
    }
}
