package app.audio;

import com.bumptech.glide.manager.s_2;
import com.selviro.ai.data.response.UserInfoResponse;

import logging.Logger;
import network.ApiCall;
import network.ApiResponse;
import network.ResponseCallback;

/**
 * Only a successful response with a non-null payload and error code 0 updates userSettings; other
 * responses are logged and change nothing.
 */
public final class LoginResponseHandler implements ResponseCallback {
    public final s_2 userSettings;

    @Override
    public final void onResponse(final ApiCall call, final ApiResponse response) {
        Logger.info("LoginManager", "getUserInfoFromNet response = " + response);
        if (response.isSuccess()) {
            final UserInfoResponse payload = (UserInfoResponse)response.data;
            if (payload == null) {
                Logger.warn("LoginManager", "getUserInfoFromNet error");
            }
            else {
                Logger.info("LoginManager", "getUserInfoFromNet info  " + payload);
                if (payload.getErrorCode() == 0) {
                    final s_2 userSettings = this.userSettings;
                    userSettings.G(true);
                    userSettings.H(payload.getData().getUserInfo());
                }
            }
        }
    }

    @Override
    public final void onFailure(final ApiCall call, final Throwable error) {
        Logger.warn("LoginManager", "getUserInfoFromNet error");
        // A transport failure is the only path that calls G(false).
        this.userSettings.G(false);
    }

    public LoginResponseHandler(final s_2 userSettings) {
        this.userSettings = userSettings;
    }
}
