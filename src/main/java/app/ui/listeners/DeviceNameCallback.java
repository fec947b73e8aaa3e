/*
 * Receives the result of a device rename and the observed device name for the rename screen. On
 * success it refreshes the controller and shows a success dialog with no cancel button and an
 * ActionCallback carrying code 25. On failure it shows an error dialog, also without a cancel
 * button. Name values from the observer are written straight into the name text view.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.DeviceNameActivity;

import nb.DeviceNameBinding;
import app.device.model.ValueCallback;
import dialog.ConfirmDialog;
import app.listener.ActionCallback;

public final class DeviceNameCallback implements Observer, ValueCallback {
    public final DeviceNameActivity activity;

    public DeviceNameCallback(DeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object value) {
        boolean flag = (Boolean) value;
        DeviceNameActivity activity = this.activity;
        String className = activity.className;
        ConfirmDialog dialog = activity.dialog;
        // The refresh runs even when the dialog is already showing; only the dialog itself is
        // skipped in that case.
        if (flag) {
            activity.viewModel.controller.onRefresh();
            // Each dialog is shown only when it is not already added, so a repeated result does
            // not stack a second copy.
            if (!dialog.isAdded()) {
                dialog.title = activity.getString(R.string.edit_device_name_success);
                dialog.message = activity.getString(R.string.edit_device_name_hint);
                dialog.showCancel = false;
                int v = 25;
                dialog.callback = new ActionCallback(v, activity);
                dialog.show(activity.getSupportFragmentManager(), className);
            }
        } else {
            if (!dialog.isAdded()) {
                dialog.title = activity.getString(R.string.edit_name);
                dialog.message = activity.getString(R.string.edit_device_name_failed);
                dialog.showCancel = false;
                dialog.show(activity.getSupportFragmentManager(), className);
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        String deviceName = (String) value;
        ((DeviceNameBinding) this.activity.binding).tvDeviceName.setText(deviceName);
    }
}
