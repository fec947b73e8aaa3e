package app.ui.listener2;

import app.dialog.DialogCallback;

import com.selviro.yinpage.ui.DeviceSelectActivity;

import product.DeviceModel;

/**
 * The scan permission prompt's answer under the name the device list code uses;
 * DeviceSelectPermissionRequest does the work.
 */
public final class DeviceSelectPermissionHandler implements DialogCallback {
    private final DeviceSelectPermissionRequest target;

    public DeviceSelectPermissionHandler(DeviceSelectActivity activity, String[] permissions, DeviceModel model) {
        this.target = new DeviceSelectPermissionRequest(activity, permissions, model);
    }

    @Override
    public void onConfirm() {
        target.onConfirm();
    }

    @Override
    public void onCancel() {
        target.onCancel();
    }
}
