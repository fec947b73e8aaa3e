/*
 * Puts a device name, or a not-connected text, on the home screen's device label.
 */
package handler;

import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.yinpage.R;

/** Kind 1: shows the connected AI device's name on the record-card home. */
public final class ConnectionStateListener {
    public final AIHomeRecordCardActivity activity;
    public final int kind;

    public ConnectionStateListener(AIHomeRecordCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onConnectionChanged(String deviceName) {
        // Views are changed only on the UI thread, so the update is posted there.
        activity.runOnUiThread(() -> {
            // Checked when the posted block runs, because the binding may be gone by then; the
            // update is then dropped.
            if (activity.binding == null) {
                return;
            }
            activity.binding.tvDeviceName.setText(deviceName == null || deviceName.isEmpty()
                    ? activity.getString(R.string.ysai_device_not_connected) : deviceName);
        });
    }
}
