package viewmodel;

import app.viewmodel.ResultCallback2;
import app.viewmodel.UserActionCallback;
import app.viewmodel2.UserCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The earbuds app's profile edit result (task, value, kind) under the name the user info dialogs
 * use: app.viewmodel.UserActionCallback does the work (kind 1 = nickname), its answer told to task.
 */
public final class RequestObserver implements Callback {
    private final UserActionCallback target;

    public RequestObserver(final UserCallback task, String value, int kind) {
        this.target = new UserActionCallback(new ResultCallback2() {
            @Override
            public void onSuccess(Object data) {
                task.onSuccess(data);
            }

            @Override
            public void onFail() {
                task.onFail();
            }
        }, value, kind);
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
