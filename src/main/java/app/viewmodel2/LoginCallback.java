package app.viewmodel2;

import com.bumptech.glide.manager.s_2;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.data.response.LoginResponse;

import net.ApiCall;
import net.ApiResponse;
import net.ResponseCallback;
import session.AppSession;

/**
 * Wraps another callback. Kind 0 (register) passes results straight through. Any other kind
 * (login) first stores the session when login succeeds.
 */
public final class LoginCallback implements ResponseCallback {

    public final ResponseCallback delegate;
    public final int kind;

    public LoginCallback(ResponseCallback delegate, int kind){
        this.kind=kind;
        this.delegate=delegate;
    }

    @Override
    public void onResult(ApiCall call, ApiResponse response) {
       switch (kind){
           case 0:
               LogUtil.info("UserViewModel", "registerUser response = " + response);
               delegate.onResult(call, response);
               break;

           default:
               LogUtil.info("UserViewModel", "login = " + response);
               if (response.isSuccessful()) {
                   LoginResponse body = (LoginResponse)response.body;
                   LogUtil.info("UserViewModel", "login data = " + (body != null ? body.getErrorCode() : null));
                   // The session is filled only for an HTTP success whose body has code 0.
                   if (body != null && body.getErrorCode() == 0) {
                       // store login state, token and user info in the session
                       s_2 userSession = AppSession.userSession;
                       userSession.G(true);
                       userSession.J(body.getData().getToken());
                       userSession.I(body.getData().getUserInfo());
                       // A successful login leaves visitor mode.
                       SpUtil.getInstance().putBoolean("visitor_mode", false);
                   }
               }
               // The delegate is always called, on success or failure, and after the session is
               // written, so it sees the new state.
               delegate.onResult(call, response);
               break;
       }
    }

    @Override
    public void onError(ApiCall call, Throwable throwable) {
        // Both kinds forward errors unchanged.
        switch (kind){
            case 0:
                delegate.onError(call, throwable);
                break;

            default:
                delegate.onError(call, throwable);
                break;
        }
    }
}
