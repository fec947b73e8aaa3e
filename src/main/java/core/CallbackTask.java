package core;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.AIHomeRecordCardActivity;

import app.audio.AuthListener;
import app.audio.AuthManager;
import app.audio.AuthManagerHolder;
import handler.DeviceCallback;

/**
 * Kind 25: the record-card home's device start-up, on the device worker: the cached licence, else
 * the licence server's answer; with a licence the speech SDK starts. The loading dialog closes and
 * the callback hears the result on the UI thread.
 */
public final class CallbackTask implements Runnable {
    public final AIHomeRecordCardActivity activity;
    public final int kind;
    public final DeviceCallback callback;

    public CallbackTask(AIHomeRecordCardActivity activity, int kind, DeviceCallback callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        AuthManager authManager = AuthManagerHolder.instance;
        if (authManager.loadCachedLicense()) {
            FeatureAi.getInstance().initSDK(authManager.licenseValidate);
            finish(0, "");
            return;
        }
        authManager.requestDeviceLicense(new AuthListener() {
            @Override
            public void onAuthSuccess() {
                FeatureAi.getInstance().initSDK(authManager.licenseValidate);
                finish(0, "");
            }

            @Override
            public void onFail(int code, String message) {
                finish(code, message);
            }
        });
    }

    private void finish(int code, String message) {
        activity.runOnUiThread(() -> {
            activity.hideLoadingDialog();
            callback.onDeviceReady(activity, code, message);
        });
    }
}
