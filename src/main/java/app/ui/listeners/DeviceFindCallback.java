/*
 * Reacts to two events on the device-find screen: the outcome of a play-sound request and changes
 * to the observed device info. A failed play flips the play button's selected state back. A
 * non-null DeviceInfo sets the name label in grey with a grey dot beside it. It then shows the
 * product picture when the registry holds a model for the device's MAC. Both paths reach the views
 * through the activity's binding, so the binding must already be set.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.lifecycle.Observer;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.DeviceFindActivity;

import databinding.DeviceFindBinding;
import app.device.model.ResultCallback;
import app.device.DeviceRegistry;
import product.DeviceModel;

public final class DeviceFindCallback implements ResultCallback, Observer {
    public final DeviceFindActivity activity;

    public DeviceFindCallback(DeviceFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object value) {
        // A null result would throw when it is unboxed at the check below, so callers must pass a
        // Boolean.
        Boolean flag = (Boolean) value;
        DeviceFindActivity activity = this.activity;
        String message = "playCallback-----------" + flag;
        LogUtil.info(activity.className, message);
        // Playback failed, so undo the toggle of the play button
        if (!flag) {
            View v = ((DeviceFindBinding) activity.binding).playLayout;
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    public void onChanged(Object value) {
        DeviceInfo deviceInfo = (DeviceInfo) value;
        DeviceFindActivity activity = this.activity;
        // A null value leaves every view as it was.
        if (deviceInfo == null) {
            return;
        }
        ((DeviceFindBinding) activity.binding).deviceNameText.setText(deviceInfo.getDeviceName());
        @ColorInt int color = activity.getColor(R.color.color_999999);
        ((DeviceFindBinding) activity.binding).deviceNameText.setTextColor(color);
        int id = R.drawable.shape_gray_dot;
        ((DeviceFindBinding) activity.binding).deviceNameText.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        String key = deviceInfo.getMac();
        // The MAC address is the registry key. When no model is found, the previous product image
        // stays.
        DeviceModel batteryState = DeviceRegistry.getBatteryState(key);
        if (batteryState != null) {
            int battImgId = batteryState.getImageRes();
            ((DeviceFindBinding) activity.binding).productImage.setImageResource(battImgId);
        }
    }
}
