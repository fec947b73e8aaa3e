package app.ui.listener2;

import com.selviro.yinpage.ui.RegisterActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of registering; RegisterUserCallback does the work.
 */
public final class RegisterCompleteCallback implements Callback {
    private final RegisterUserCallback target;

    public RegisterCompleteCallback(RegisterActivity activity) {
        this.target = new RegisterUserCallback(activity);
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
