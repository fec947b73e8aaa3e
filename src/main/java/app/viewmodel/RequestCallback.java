package app.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of an account request of the earbuds screens (kind 0: feedback or register, 2: change
 * password). A target that is itself a retrofit Callback gets the answer as it is; a
 * ResultCallback2 target hears onSuccess(body) when the server accepted the request (error code
 * 0), onFail otherwise; for a password change it hears onSuccess(body) whatever the code, as it
 * reads the code and shows its message.
 */
public class RequestCallback implements Callback {
    public final Object target;
    public final int kind;

    public RequestCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (target instanceof Callback) {
            ((Callback) target).onResponse(call, response);
            return;
        }
        ResultCallback2 callback = (ResultCallback2) target;
        Object body = response.body();
        LogUtil.info("RequestCallback", "kind " + kind + " response " + body);
        if (response.isSuccessful() && body instanceof CommonResponse && (kind == 2 || ((CommonResponse) body).getErrorCode() == 0)) {
            callback.onSuccess(body);
        } else {
            callback.onFail();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LogUtil.error("RequestCallback", "kind " + kind + " failed: " + t);
        if (target instanceof Callback) {
            ((Callback) target).onFailure(call, t);
            return;
        }
        ((ResultCallback2) target).onFail();
    }
}
