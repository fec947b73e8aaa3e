/*
 * Handles the two taps of the add-device screen: index 0 closes the screen and any other index
 * opens device selection.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import com.selviro.yinpage.ui.DeviceAddActivity;
import com.selviro.yinpage.ui.DeviceSelectActivity;

public final class DeviceAddClickListener implements View.OnClickListener {

    public final int itemIndex;
    public final DeviceAddActivity activity; // 持有Activity引用

    public DeviceAddClickListener(DeviceAddActivity activity, int itemIndex) {
        this.itemIndex = itemIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (itemIndex) {
            case 0:
                // 返回
                activity.finish();
                break;

            default:
                // 添加设备
                activity.startActivity(new Intent(activity, DeviceSelectActivity.class));
                break;
        }
    }
}
