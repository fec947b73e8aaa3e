package handler;

import com.selviro.ai.ui.AIHomeRecordCardActivity;

/** Told once the AI device's licence check and SDK start-up ended: code 0 = ready, else the error code. */
public interface DeviceCallback {
    void onDeviceReady(AIHomeRecordCardActivity activity, int code, String message);
}
