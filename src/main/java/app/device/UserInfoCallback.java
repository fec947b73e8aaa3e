package app.device;

import com.bumptech.glide.manager.s_2;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public final class UserInfoCallback implements Callback<UserInfoResponse> {

    private static final String TAG = "LoginManager";

    public final s_2 owner;

    public UserInfoCallback(s_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
        LogUtil.info(TAG, "getUserInfoFromNet response = " + response);
        // A non-2xx response returns here without calling the owner at all, unlike a network
        // failure.
        if (!response.isSuccessful()) return;
        UserInfoResponse resp = response.body();

        if (resp == null) {
            LogUtil.error(TAG, "getUserInfoFromNet error");
            return;
        }
        LogUtil.info(TAG, "getUserInfoFromNet info  " + resp);
        // Any non-zero error code is dropped without a log entry or an owner call.
        if (resp.getErrorCode() == 0) {
            owner.G(true);
            owner.I(resp.getData().getUserInfo());
        }
    }

    @Override
    public final void onFailure(Call<UserInfoResponse> call, Throwable t) {
        LogUtil.error(TAG, "getUserInfoFromNet error");
        owner.G(false);
    }
}
