package app.ui.listener2;

import com.selviro.yinpage.ui.RegisterActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of asking for a registration code by SMS; RegisterVerifyCodeCallback does the work.
 */
public final class RegisterSmsCallback implements Callback {
    private final RegisterVerifyCodeCallback target;

    public RegisterSmsCallback(RegisterActivity activity) {
        this.target = new RegisterVerifyCodeCallback(activity);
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
