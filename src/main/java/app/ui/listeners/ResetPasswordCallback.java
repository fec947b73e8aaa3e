package app.ui.listeners;

import com.selviro.yinpage.ui.RetrievePasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of resetting the password; app.ui.listener2.RetrievePasswordResultCallback does the work.
 */
public final class ResetPasswordCallback implements Callback {
    private final app.ui.listener2.RetrievePasswordResultCallback target;

    public ResetPasswordCallback(RetrievePasswordActivity activity) {
        this.target = new app.ui.listener2.RetrievePasswordResultCallback(activity);
    }

    @Override
    public void onResponse(Call call, Response response) {
        target.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        target.onFailure(call, th);
    }
}
