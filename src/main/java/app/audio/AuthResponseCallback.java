/*
 * Handles the license service's answer for both kinds of request: mode 0 for a bind, any other
 * mode for a verify. Success needs a successful HTTP response with a body, error code 0 and
 * non-empty data. In that case it saves the data and the parsed license type through
 * AuthManager.saveLicense, re-applies the current server type, notifies the manager's listeners,
 * and then reports success. Any other outcome reports failure.
 */
package app.audio;

import com.selviro.ai.data.response.LicenseResponse;

import app.session.AppSession;
import app.common.Logger;

public final class AuthResponseCallback implements retrofit2.Callback {
    public final int mode;
    public final AuthManager authManager;
    public final AuthListener callback;

    public AuthResponseCallback(AuthManager authManager, AuthListener listener, int mode) {
        this.mode = mode;
        this.authManager = authManager;
        this.callback = listener;
    }

    @Override
    public final void onResponse(retrofit2.Call apiCall, retrofit2.Response response) {
        switch (mode) {
            case 0:
                if (!response.isSuccessful()) {
                    callback.onFail(1, "绑定请求失败");
                    return;
                }
                LicenseResponse body = (LicenseResponse) response.body();
                if (body == null) {
                    callback.onFail(1, "绑定请求响应体为空");
                    return;
                }
                Logger.info("AuthManager", "Auth result " + body);
                int code = body.getErrorCode();
                String data = body.getData();
                // On this path the failure code is the server's own error code; HTTP and
                // empty-body failures use 1 instead.
                if (code != 0 || AppSession.isEmpty(data)) {
                    callback.onFail(code, "绑定错误");
                    return;
                }
                // getLicenseType returns a string. A value that is not a decimal integer makes
                // parseInt throw NumberFormatException before anything is saved.
                int licenseType = Integer.parseInt(body.getLicenseType());
                AuthManager.saveLicense(this.authManager, this.authManager.deviceId, data, licenseType);
                this.authManager.licenseType = licenseType;

                // The license is stored before the listeners and the caller are told, so both see
                // the new value.
                SettingsProvider.settings.setServerType(SettingsProvider.settings.serverType);
                this.authManager.notifyListeners();
                callback.onAuthSuccess();
                break;
            default:
                if (!response.isSuccessful()) {
                    callback.onFail(1, "请求失败");
                    return;
                }
                LicenseResponse body2 = (LicenseResponse) response.body();
                if (body2 == null) {
                    callback.onFail(1, "响应体为空");
                    return;
                }
                Logger.info("AuthManager", "Auth result " + body2);
                int code2 = body2.getErrorCode();
                String data2 = body2.getData();
                // Unlike a bind, a rejected verify clears the cached license to empty with type 0,
                // so loadCachedLicense then returns false.
                if (code2 != 0 || AppSession.isEmpty(data2)) {
                    String deviceId = this.authManager.deviceId;
                    AuthManager.saveLicense(this.authManager, deviceId, "", 0);
                    callback.onFail(code2, "校验错误");
                    return;
                }
                int licenseType2 = Integer.parseInt(body2.getLicenseType());
                AuthManager.saveLicense(this.authManager, this.authManager.deviceId, data2, licenseType2);
                this.authManager.licenseType = licenseType2;

                SettingsProvider.settings.setServerType(SettingsProvider.settings.serverType);
                this.authManager.notifyListeners();
                callback.onAuthSuccess();
                break;
        }
    }

    @Override
    public final void onFailure(retrofit2.Call apiCall, Throwable th) {
        switch (mode) {
            case 0:
                // Retrofit calls this for network errors and for failures while building the
                // request or handling the response. The code is always 1, with the exception
                // message appended.
                Logger.info("AuthManager", "Auth onFailure result " + th.getMessage());
                this.callback.onFail(1, "绑定请求异常 " + th.getMessage());
                break;
            default:
                Logger.info("AuthManager", "Auth onFailure result " + th.getMessage());
                this.callback.onFail(1, "请求异常 " + th.getMessage());
                break;
        }
    }
}
