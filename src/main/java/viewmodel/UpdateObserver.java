package viewmodel;

import app.viewmodel.ResultCallback2;
import app.viewmodel.UserActionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile edit result under the name the user info code uses: (callback, value, kind) as in
 * app.viewmodel.UserActionCallback, which does the work (kind picks the field: 0 phone, 1
 * nickname, 2 gender, 3 location, 4 birthday, others the avatar).
 */
public final class UpdateObserver implements Callback {
    private final UserActionCallback target;

    public UpdateObserver(ResultCallback2 callback, String value, int kind) {
        this.target = new UserActionCallback(callback, value, kind);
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
