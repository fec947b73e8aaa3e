/*
 * Handles the response to the user-info network request. Only a successful HTTP response with a
 * body and error code 0 calls userManager.k(true) and then passes the user info to userManager.l.
 * A transport failure calls k(false), while an unsuccessful HTTP status or an error code other
 * than 0 leaves userManager untouched.
 */
package app.device;

import com.bumptech.glide.manager.r_2;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public final class LoginCallback implements Callback<UserInfoResponse> {
    public final r_2 userManager;

    public LoginCallback(r_2 userManager) {
        this.userManager = userManager;
    }

    @Override
    public void onResponse(Call<UserInfoResponse> request, Response<UserInfoResponse> response) {
        LogUtil.info("LoginManager", "getUserInfoFromNet response = " + response);
        // Unsuccessful HTTP responses return without logging an error or calling the manager,
        // unlike onFailure.
        if (!response.isSuccessful()) {
            return;
        }
        UserInfoResponse body = response.body();
        if (body == null) {
            LogUtil.error("LoginManager", "getUserInfoFromNet error");
            return;
        }
        LogUtil.info("LoginManager", "getUserInfoFromNet info  " + body);
        if (body.getErrorCode() == 0) {
            r_2 manager = this.userManager;
            manager.k(true);
            // When the error code is 0, the body's data is expected to be non-null.
            manager.l(body.getData().getUserInfo());
        }
    }

    @Override
    public void onFailure(Call<UserInfoResponse> request, Throwable error) {
        LogUtil.error("LoginManager", "getUserInfoFromNet error");
        userManager.k(false);
    }
}
