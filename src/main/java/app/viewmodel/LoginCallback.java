/*
 * Wraps a caller's Retrofit callback. Kind 0 and the default check for a successful LoginResponse;
 * when its error code is 0, they pass its token and user info to w_2.a before forwarding. Kind 1
 * only logs and forwards. Every response and every failure reaches the caller's callback exactly
 * once and unchanged, so the caller still decides how to handle errors.
 */
package app.viewmodel;

import androidx.emoji2.text.w_2;

import com.bumptech.glide.manager.s_2;
import com.selviro.ai.data.response.LoginResponse;


import app.common.Logger;

public final class LoginCallback implements retrofit2.Callback
{
    public final int kind;
    /**
     * The caller's callback, which receives the original call with its response or throwable.
     */
    public final retrofit2.Callback next;

    public LoginCallback(retrofit2.Callback resp, int kind)
    {
        this.kind = kind;
        this.next = resp;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response)
    {
        Object data;
        s_2 session = w_2.a;

        int kind = this.kind;
        retrofit2.Callback resp = this.next;

        switch (kind)
        {
            case 0:
                Logger.info("UserViewModel", "thirdLogin = " + response);
                // Both a 2xx status and error code 0 are required. A 200 with code 1 falls through
                // and is forwarded without touching w_2.a.
                if (response.isSuccessful())
                {
                    data = response.body();
                    LoginResponse loginResponse = (LoginResponse) data;
                    Logger.info("UserViewModel", "thirdLogin data = " + loginResponse);
                    if (loginResponse != null && loginResponse.getErrorCode() == 0)
                    {
                        // G, J and H run before forwarding, so they have finished when the
                        // caller's onResponse runs. getData() must not be null once the code is 0.
                        session.G(true);
                        session.J(loginResponse.getData().getToken());
                        session.H(loginResponse.getData().getUserInfo());
                        resp.onResponse(call, response);
                        // This break keeps the forwarding line below from passing the same
                        // response on a second time.
                        break;
                    }
                }
                resp.onResponse(call, response);
                break;

            case 1:
                // Kind 1 forwards whatever came back, with no checks at all.
                Logger.info("UserViewModel", "registerUser response = " + response);
                resp.onResponse(call, response);
                break;

            // Any kind other than 0 or 1 repeats the kind-0 logic and differs only in its log
            // text.
            default:
                Logger.info("UserViewModel", "login = " + response);
                if (response.isSuccessful())
                {
                    data = response.body();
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
    public final void onFailure(retrofit2.Call call, Throwable t)
    {
        int kind = this.kind;
        retrofit2.Callback resp = this.next;

        switch (kind) {
            case 0:
                resp.onFailure(call, t);
                break;

            case 1:
                resp.onFailure(call, t);
                break;

            default:
                resp.onFailure(call, t);
        }
    }
}
