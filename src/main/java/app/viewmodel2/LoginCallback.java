/*
 * Wraps a Retrofit callback for account requests. Kind 0 is registration, which is only logged and
 * passed through. Any other kind is a login: a successful response with errorCode 0 stores the
 * login flag, token and user info in AppSession.userSession and turns visitor mode off. Both
 * successes and failures are always forwarded to the delegate.
 */
package app.viewmodel2;

import com.bumptech.glide.manager.s_2;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.data.response.LoginResponse;

import session.AppSession;

public final class LoginCallback implements retrofit2.Callback {

    public final retrofit2.Callback delegate;
    public final int kind;

    public LoginCallback(retrofit2.Callback delegate, int kind){
        this.kind=kind;
        this.delegate=delegate;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
       switch (kind){
           case 0:
               LogUtil.info("UserViewModel", "registerUser response = " + response);
               delegate.onResponse(call, response);
               break;

           default:
               LogUtil.info("UserViewModel", "login = " + response);
               // An HTTP error, a null body or a non-zero errorCode leaves the session and the
               // visitor_mode flag unchanged, e.g. errorCode 1 only logs.
               if (response.isSuccessful()) {
                   LoginResponse body = (LoginResponse)response.body();
                   LogUtil.info("UserViewModel", "login data = " + (body != null ? body.getErrorCode() : null));
                   if (body != null && body.getErrorCode() == 0) {
                       // store login state, token and user info in the session
                       s_2 userSession = AppSession.userSession;
                       userSession.G(true);
                       userSession.J(body.getData().getToken());
                       userSession.I(body.getData().getUserInfo());
                       SpUtil.getInstance().putBoolean("visitor_mode", false);
                   }
               }
               // The delegate runs after the session update, so it already sees the stored token
               // and user info.
               delegate.onResponse(call, response);
               break;
       }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable throwable) {
        switch (kind){
            case 0:
                delegate.onFailure(call, throwable);
                break;

            default:
                delegate.onFailure(call, throwable);
                break;
        }
    }
}
