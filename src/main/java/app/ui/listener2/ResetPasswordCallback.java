package app.ui.listener2;

import com.selviro.yinpage.ui.RetrievePasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of resetting the password; RetrievePasswordResultCallback does the work.
 */
public final class ResetPasswordCallback implements Callback {
    private final RetrievePasswordResultCallback target;

    public ResetPasswordCallback(RetrievePasswordActivity activity) {
        this.target = new RetrievePasswordResultCallback(activity);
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
