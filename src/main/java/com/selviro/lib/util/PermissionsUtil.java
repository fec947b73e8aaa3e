/*
 * Runs runtime permission requests through AndroidX activity results, keyed by a caller-chosen
 * string. registerResultCallback stores a launcher per key, and requestPermission stores the
 * callback under the same key and then launches. The framework result then reaches
 * onPermissionResult, which tells that key's callback whether everything was granted. Both maps
 * are static and shared by all keys, so reusing a key overwrites its earlier entries.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;
import java.util.Map;

public class PermissionsUtil {
    public static final String TAG = "PermissionsUtil";

    public static Map<String, ActivityResultLauncher<String[]>> launcherMap = new HashMap<>();

    public interface IRequestCallback {
        void onSuccess();

        void onFailed();
    }

    public static Map<String, IRequestCallback> requestCallbackMap = new HashMap<>();

    /**
     * 检测权限是否获取
     *
     * @return true 已经获取权限 false 权限获取失败
     */
    public static boolean checkPermission(Context context, String[] requestPermissions) {
        // Returns false at the first permission not granted; an empty array yields true.
        for (String permission : requestPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager
                    .PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Context context, String requestPermission) {
        return ContextCompat.checkSelfPermission(context, requestPermission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void onPermissionResult(String key, Map<String, Boolean> permissions) {
        // Starts true, so an empty result map counts as granted; any false value flips it.
        boolean allIsGranted = true;
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            LogUtil.info(TAG, "permission = " + entry.getKey() + " isGranted = " + entry.getValue());
            if (!entry.getValue()) {
                allIsGranted = false;
            }
        }
        IRequestCallback requestCallback = requestCallbackMap.get(key);
        // With no callback under this key there is nothing to report, though the results are still
        // logged above.
        if (requestCallback == null) {
            return;
        }
        if (allIsGranted) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onFailed();
        }
    }

    /**
     * AndroidX requires registerForActivityResult before the activity (or page) is started, so call this
     * early and before requestPermission with the same key. Registering a key again replaces its
     * launcher.
     */
    public static void registerResultCallback(String key, androidx.activity.result.ActivityResultCaller activity) {
        ActivityResultLauncher<String[]> launcher =
                activity.registerForActivityResult(
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        result -> onPermissionResult(key, result));

        launcherMap.put(key, launcher);
    }


    public static void requestPermission(String key, String[] permissions, IRequestCallback iRequestCallback) {
        // Null or empty permissions, or a null callback, return without storing or launching
        // anything.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        if (iRequestCallback == null) {
            return;
        }
        // The callback is stored before the launcher check, so when no launcher is registered it
        // stays in the map and is never called.
        requestCallbackMap.put(key, iRequestCallback);
        ActivityResultLauncher<String[]> launcher =
                launcherMap.get(key);

        if (launcher == null) {
            return;
        }
        launcher.launch(permissions);
    }

}
