package app.viewmodel2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An account request's answer (owner, kind) under the name the account screen's delete
 * confirmation uses (app.listener.ActionCallback kind 24, kind 1 = delete the user):
 * UserActionCallback does the work and tells owner.
 */
public final class RequestObserver implements Callback {
    private final UserActionCallback target;

    public RequestObserver(UserCallback owner, int kind) {
        this.target = new UserActionCallback(owner, kind);
    }

    @Override
    public void onResponse(Call call, Response response) {
        target.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        target.onFailure(call, t);
    }
}
