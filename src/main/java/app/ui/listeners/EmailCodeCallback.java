package app.ui.listeners;

import com.selviro.yinpage.ui.RetrievePasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of asking for a password reset code by email; app.ui.listener2.RetrievePasswordVerifyCallback does the work.
 */
public final class EmailCodeCallback implements Callback {
    private final app.ui.listener2.RetrievePasswordVerifyCallback target;

    public EmailCodeCallback(RetrievePasswordActivity activity) {
        this.target = new app.ui.listener2.RetrievePasswordVerifyCallback(activity);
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
