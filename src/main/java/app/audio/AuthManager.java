/*
 * Keeps the device id and the license obtained for it, calls the license service, and caches the
 * result in DeviceModel under keys derived from the device id. setDeviceId starts a verify
 * request; startAuth and activateDevice start a bind request. Both answers go through
 * AuthResponseCallback, which saves the license and calls notifyListeners to refresh each
 * registered home screen on its UI thread.
 */
package app.audio;

import com.selviro.ai.ui.AIHomeActivity;

import app.ai.ui.CallbackRouter;
import ai.client.LicenseClient;
import app.listener.AIHomeHolderSecondary;
import app.listener.DeviceModel;
import app.listener.HomeUiTask;
import app.session.AppSession;
import app.common.Logger;

import java.util.HashSet;

/**
 * 类描述：授权校验管理
 */
public final class AuthManager {
    public int activationType; //校验方式：1 为设备激活
    public String deviceId = "";
    public String licenseValidate = "";
    public int licenseType;

    /**
     * activateDevice passes these three to startAuth as key, appKey and appSecret, in that order.
     */
    public String authParam1;
    public String authParam2;
    public String authParam3;

    public final HashSet<AIHomeHolderSecondary> listeners;

    public AuthManager() {
        this.licenseType = 0;
        this.authParam1 = "";
        this.authParam2 = "";
        this.authParam3 = "";
        this.listeners = new HashSet<>();
    }

    /**
     * Each key ends in deviceId.hashCode(), so every device id has its own cached entry, and two
     * ids with the same hash share one. deviceId must not be null.
     */
    public static void saveLicense(AuthManager manager, String deviceId, String licenseValidate, int licenseType) {
        manager.licenseValidate = licenseValidate;
        manager.licenseType = licenseType;
        DeviceModel.getInstance().putString2("license_validate" + deviceId.hashCode(), licenseValidate);
        DeviceModel.getInstance().putInt2("license_type" + deviceId.hashCode(), licenseType);
    }

    public final void requestDeviceLicense(AuthListener callback) {
        if (AppSession.isEmpty(deviceId)) {
            callback.onFail(1, "设备id为空");
            return;
        }
        // Mode 1 makes AuthResponseCallback treat the answer as a verify, and a rejected verify
        // wipes the cached license.
        LicenseClient.getLicenseService().verify(deviceId).enqueue(new AuthResponseCallback(this, callback, 1));
    }

    /**
     * The fields change only when a non-empty cached license exists. Otherwise they keep their
     * current values and false is returned.
     */
    public final boolean loadCachedLicense() {
        String licenseValidate = DeviceModel.getInstance()
                .getString2("license_validate" + deviceId.hashCode(), "");
        int licenseType = DeviceModel.getInstance()
                .getInt2("license_type" + deviceId.hashCode(), 0);

        if (!AppSession.isEmpty(licenseValidate)) {
            this.licenseValidate = licenseValidate;
            this.licenseType = licenseType;
        }
        return !AppSession.isEmpty(licenseValidate);
    }

    public final void notifyListeners() {
        for (AIHomeHolderSecondary holder : listeners) {
            AIHomeActivity activity = holder.activity;
            // Each refresh is posted to its activity's UI thread, so the thread this is called on
            // does not matter.
            activity.runOnUiThread(new HomeUiTask(activity, 0));
        }
    }

    public final void setDeviceId(String deviceId) {
        Logger.debug("AuthManager", "setDeviceId " + deviceId);
        this.deviceId = deviceId;
        // Setting the id immediately verifies it against the license service, reporting to a
        // CallbackRouter built with 6 and this manager.
        requestDeviceLicense(new CallbackRouter(6, this));
    }

    public final void startAuth(String key, String appKey, String appSecret, AuthListener callback) {
        Logger.debug("AuthManager", String.format("startAuth %s %s %s %s", key, appKey, appSecret, deviceId));

        if (AppSession.isEmpty(key) || AppSession.isEmpty(appKey)
                || AppSession.isEmpty(appSecret) || AppSession.isEmpty(deviceId)) {
            callback.onFail(1, String.format("激活参数存在空值 %s %s %s %s", key, appKey, appSecret, deviceId));
            return;
        }
        // Mode 0 marks this as a bind answer, and a failed bind leaves the cached license as it
        // was.
        LicenseClient.getLicenseService().bind(appSecret, key, appKey, deviceId)
                .enqueue(new AuthResponseCallback(this, callback, 0));
    }

    public final void activateDevice(CallbackRouter callback) {
        if (activationType != 1) {
            callback.onFail(1, "校验方式不是设备激活");
            return;
        }

        // All three parameters and the device id must be non-empty; startAuth checks them again.
        if (!AppSession.isEmpty(authParam1) && !AppSession.isEmpty(authParam2) &&
                !AppSession.isEmpty(authParam3) && !AppSession.isEmpty(deviceId)) {
            startAuth(authParam1, authParam2, authParam3, callback);
        } else {
            callback.onFail(1, String.format("设备激活参数存在空值：%s %s %s %s",
                    authParam1, authParam2, authParam3, deviceId));
        }
    }
}
