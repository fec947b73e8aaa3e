/*
 * Handles the rename screen's buttons: type 0 closes the screen, and any other type submits the
 * name currently in the text view. The rename goes through the controller only while it reports
 * active, with a new DeviceNameCallback receiving the result. Otherwise a toast shows the
 * tws_connected_rename_tip text.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.DeviceNameActivity;

import nb.DeviceNameBinding;
import app.viewmodel2.ProductController;

public final class DeviceNameClickListener implements View.OnClickListener {
    public final DeviceNameActivity activity;
    public final int type;

    public DeviceNameClickListener(DeviceNameActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                DeviceNameActivity activity = this.activity;
                activity.finish();
                break;
            }
            default: {
                DeviceNameActivity activity = this.activity;
                if (activity.viewModel.controller.isActive()) {
                    // The name is read from the view at click time and sent as is, so an empty
                    // string is submitted too.
                    String nameVal = ((DeviceNameBinding) activity.binding).tvDeviceName.getText().toString();
                    ProductController viewModel = activity.viewModel;
                    DeviceNameCallback block = new DeviceNameCallback(activity);
                    viewModel.controller.modifyDeviceName(nameVal, block);
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.tws_connected_rename_tip));
                }
            }
        }
    }
}
