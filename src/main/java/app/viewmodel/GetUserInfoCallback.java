package app.viewmodel;

/**
 * The answer of the AI account's getUserInfo call under the name UserInfoActivity uses: the work is
 * UserInfoCallback's (the session's user info updated, the result told to callback).
 */
public final class GetUserInfoCallback implements retrofit2.Callback {
    public final UserInfoCallback delegate;

    public GetUserInfoCallback(ResultCallback2 callback) {
        this.delegate = new UserInfoCallback(callback);
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        delegate.onResponse(call, response);
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        delegate.onFailure(call, t);
    }
}
