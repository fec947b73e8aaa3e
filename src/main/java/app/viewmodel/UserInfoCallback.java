/*
 * Handles a user-info response. A 2xx body with error code 0 gives the user info to the caller,
 * then calls w_2.a.G(true) and H with that info. Every other outcome, including a transport
 * failure, calls onFail and w_2.a.G(false).
 */
package app.viewmodel;

import androidx.emoji2.text.w_2;

import com.selviro.ai.data.response.UserInfoResponse;



import app.common.Logger;

public final class UserInfoCallback implements retrofit2.Callback
{
    public final ResultCallback2 callback;

    public UserInfoCallback(ResultCallback2 callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response)
    {
        Logger.info("UserViewModel", "getUserInfo " + response);

        if (response.isSuccessful()) {
            UserInfoResponse userInfoResponse = (UserInfoResponse) response.body();
            // A null body, an error code, or a non-2xx status all lead to the same pair of calls:
            // onFail, then G(false).
            if (userInfoResponse == null) {
                callback.onFail();
                w_2.a.G(false);
            } else if (userInfoResponse.getErrorCode() != 0) {
                callback.onFail();
                Logger.info("UserViewModel", "getUserInfo " + userInfoResponse.getMessage());
                w_2.a.G(false);
            } else {
                // G and H run only after onSuccess returns. getData() must not be null when the
                // code is 0.
                callback.onSuccess(userInfoResponse.getData().getUserInfo());
                w_2.a.G(true);
                w_2.a.H(userInfoResponse.getData().getUserInfo());
            }
        } else {
            callback.onFail();
            w_2.a.G(false);
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        Logger.info("UserViewModel", "getUserInfo onFailure" + t);
        // Here G(false) runs before onFail, the reverse of the order used in onResponse.
        w_2.a.G(false);
        callback.onFail();
    }
}
