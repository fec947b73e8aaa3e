/*
 * Handles the user-info request's Retrofit result and logs under the LoginManager tag. Only a
 * successful HTTP response whose body is a payload with error code 0 reaches userSettings, which
 * gets G(true) and then H with the returned user info.
 */
package app.audio;

import com.bumptech.glide.manager.s_2;
import com.selviro.ai.data.response.UserInfoResponse;

import app.common.Logger;

public final class LoginResponseHandler implements retrofit2.Callback {
    public final s_2 userSettings;

    @Override
    public final void onResponse(final retrofit2.Call call, final retrofit2.Response response) {
        Logger.info("LoginManager", "getUserInfoFromNet response = " + response);
        if (response.isSuccessful()) {
            final UserInfoResponse payload = (UserInfoResponse)response.body();
            // A null body is only logged; G is not called here, unlike in onFailure.
            if (payload == null) {
                Logger.warn("LoginManager", "getUserInfoFromNet error");
            }
            else {
                Logger.info("LoginManager", "getUserInfoFromNet info  " + payload);
                // A nonzero error code leaves userSettings untouched.
                if (payload.getErrorCode() == 0) {
                    final s_2 userSettings = this.userSettings;
                    userSettings.G(true);
                    userSettings.H(payload.getData().getUserInfo());
                }
            }
        }
    }

    @Override
    public final void onFailure(final retrofit2.Call call, final Throwable error) {
        Logger.warn("LoginManager", "getUserInfoFromNet error");
        // Transport failures call G with false.
        this.userSettings.G(false);
    }

    public LoginResponseHandler(final s_2 userSettings) {
        this.userSettings = userSettings;
    }
}
