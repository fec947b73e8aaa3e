package app.listener;

import android.os.Handler;
import android.os.Looper;

import com.selviro.ai.ui.LoginActivity;

import androidx.emoji2.text.s_2;

import app.ai.DispatchRunnable;
import app.network.ApiCall;

/**
 * The login screen's ear for the WeChat log-in: an authorisation goes on to the backend's
 * third-party log-in (its answer handled by {@link LoginCallback} mode 1); a failure is shown on
 * the screen (DispatchRunnable kind 3) on the main thread.
 */
public final class LoginActivityHolder implements s_2.Listener {

    public final LoginActivity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoginActivityHolder(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthorized(String accessToken, String openId) {
        activity.loginViewModel.thirdLogin(accessToken, openId, ApiCall.asCallback(new LoginCallback(activity, 1)));
    }

    @Override
    public final void onFail(String reason) {
        mainHandler.post(new DispatchRunnable(this, 3, reason));
    }
}
