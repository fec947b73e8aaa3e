package app.viewmodel;

import androidx.emoji2.text.w_2;

import com.bumptech.glide.manager.s_2;
import com.selviro.ai.data.response.LoginResponse;

import network.ApiCall;
import network.ApiResponse;
import network.ResponseCallback;

import util.Logger;

/**
 * Wraps another callback: kind 0 third-party login, 1 registration, anything else plain login. The
 * wrapped callback is always called exactly once.
 */
public final class LoginCallback implements ResponseCallback
{
    public final int kind;
    public final ResponseCallback next;

    public LoginCallback(ResponseCallback resp, int kind)
    {
        this.kind = kind;
        this.next = resp;
    }

    @Override
    public final void onResponse(ApiCall call, ApiResponse response)
    {
        Object data;
        s_2 session = w_2.a;

        int kind = this.kind;
        ResponseCallback resp = this.next;

        switch (kind)
        {
            case 0:
                Logger.info("UserViewModel", "thirdLogin = " + response);
                // Session state is written before forwarding, so the wrapped callback already sees
                // the stored token and user info.
                if (response.isSuccessful())
                {
                    data = response.body;
                    LoginResponse loginResponse = (LoginResponse) data;
                    Logger.info("UserViewModel", "thirdLogin data = " + loginResponse);
                    // A failed HTTP status, a null body or a non-zero code skips the session
                    // update, but the response is still forwarded unchanged.
                    if (loginResponse != null && loginResponse.getErrorCode() == 0)
                    {
                        session.G(true);
                        session.J(loginResponse.getData().getToken());
                        session.H(loginResponse.getData().getUserInfo());
                        resp.onResponse(call, response);
                        break;
                    }
                }
                resp.onResponse(call, response);
                break;

            case 1:
                // Registration never touches the session; the response is only logged and passed
                // on.
                Logger.info("UserViewModel", "registerUser response = " + response);
                resp.onResponse(call, response);
                break;

            default:
                Logger.info("UserViewModel", "login = " + response);
                if (response.isSuccessful())
                {
                    data = response.body;
                    LoginResponse loginResponse = (LoginResponse) data;
                    Logger.info("UserViewModel", "login data = " + loginResponse);
                    if (loginResponse != null && loginResponse.getErrorCode() == 0)
                    {
                        session.G(true);
                        session.J(loginResponse.getData().getToken());
                        session.H(loginResponse.getData().getUserInfo());
                        resp.onResponse(call, response);
                        break;
                    }
                }
                resp.onResponse(call, response);
                break;
        }
    }

    @Override
    public final void onError(ApiCall call, Throwable t)
    {
        int kind = this.kind;
        ResponseCallback resp = this.next;

        // Errors are forwarded as-is for every kind, and no session state changes on failure.
        switch (kind) {
            case 0:
                resp.onError(call, t);
                break;

            case 1:
                resp.onError(call, t);
                break;

            default:
                resp.onError(call, t);
        }
    }
}
