package app.ui.listener2;

import com.selviro.yinpage.ui.RetrievePasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of asking for a password reset code by email; RetrievePasswordVerifyCallback does the work.
 */
public final class RetrievePasswordEmailCodeCallback implements Callback {
    private final RetrievePasswordVerifyCallback target;

    public RetrievePasswordEmailCodeCallback(RetrievePasswordActivity activity) {
        this.target = new RetrievePasswordVerifyCallback(activity);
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
