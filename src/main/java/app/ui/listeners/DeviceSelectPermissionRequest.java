/*
 * Confirm-dialog listener that, once the user confirms, requests the stored permissions through
 * PermissionsUtil under the activity's className. The result goes to a PermissionGrantCallback,
 * which runs the GrantedAction and finishes the activity on success. Cancelling leaves everything
 * unchanged.
 */
package app.ui.listeners;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceSelectActivity;

import app.task.GrantedAction;
import dialog.ConfirmCallback;

public final class DeviceSelectPermissionRequest implements ConfirmCallback {
    public final DeviceSelectActivity activity;
    public final GrantedAction callback;
    public final String[] permissions;

    public DeviceSelectPermissionRequest(DeviceSelectActivity deviceSelectActivity, String[] strArr, GrantedAction grantedAction) {
        this.activity = deviceSelectActivity;
        this.permissions = strArr;
        this.callback = grantedAction;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        int i = DeviceSelectActivity.INITIAL_INDEX;
        String str = this.activity.className;
        // The callback holds this request as its outer reference, which is how it later reaches
        // the action and the activity.
        PermissionGrantCallback permissionGrantCallback = new PermissionGrantCallback(this);
        PermissionsUtil.requestPermission(str, this.permissions, permissionGrantCallback);
    }
}
