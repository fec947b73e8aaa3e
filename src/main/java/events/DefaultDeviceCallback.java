package events;

import com.selviro.ai.ui.AIHomeRecordCardActivity;

import handler.DeviceCallback;

/** The start-up of a registered device (event code 19): a failed licence check is shown. */
public final class DefaultDeviceCallback implements DeviceCallback {
    public final int code;

    public DefaultDeviceCallback(int code) {
        this.code = code;
    }

    @Override
    public void onDeviceReady(AIHomeRecordCardActivity activity, int resultCode, String message) {
        if (resultCode != 0) {
            AIHomeRecordCardActivity.showAuthResult(activity, resultCode, message == null ? "" : message);
        }
    }
}
