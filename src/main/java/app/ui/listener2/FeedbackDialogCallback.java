/*
 * Answers the device-type picker by showing the picked label and storing the matching DeviceModel,
 * and answers a confirm dialog by asking the screen to pick an image; cancel does nothing.
 */
package app.ui.listener2;

import app.dialog.DialogCallback;
import app.dialog.ResultListener;
import product.DeviceModel;
import com.selviro.yinpage.ui.FeedbackActivity;

public final class FeedbackDialogCallback implements DialogCallback, ResultListener {

    public final FeedbackActivity activity;

    public FeedbackDialogCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.pickImage();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onItemPicked(int position, String value) {
        activity.binding.tvDeviceType.setText(value);
        // 按显示名称查找设备类型，找不到为null
        DeviceModel dm = null;
        // Labels are compared exactly and the first match wins, so a label shared by two models
        // resolves to the earlier one, and no match stores null.
        for (DeviceModel m : DeviceModel.values()) {
            if (m.getLabel().equals(value)) {
                dm = m;
                break;
            }
        }
        activity.deviceType = dm;
    }

}
