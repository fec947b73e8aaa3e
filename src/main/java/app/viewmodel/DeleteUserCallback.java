/*
 * A Retrofit callback whose behaviour is chosen by kind. Kind 0 checks a CommonResponse and
 * reports to a ResultCallback2. Kinds 1 and 2 complete a CompletableFuture. Any other kind hands
 * the outcome to a DispatchTask on the executor of a net.Call context. The types of callback and
 * context depend on kind, so a mismatched constructor call only fails, with ClassCastException,
 * once a result arrives.
 */
package app.viewmodel;

import androidx.emoji2.text.w_2;

import com.selviro.ai.data.response.CommonResponse;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;


import app.ai.DispatchTask;

import app.common.Logger;

public final class DeleteUserCallback implements retrofit2.Callback
{
    /**
     * Chooses the branch in both methods: 0, 1 and 2 each have their own case, and every other
     * value takes the default.
     */
    public final int kind;
    /**
     * Read only by the default kind, where it must be a net.Call.
     */
    public final Object context;
    /**
     * This is a ResultCallback2 for kind 0, a CompletableFuture for kinds 1 and 2, and a
     * retrofit2.Callback for any other kind.
     */
    public final Object callback;

    public DeleteUserCallback(Object context, int i, Object obj)
    {
        this.kind = i;
        this.context = context;
        this.callback = obj;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response)
    {
        int i = this.kind;
        Object obj = this.callback;
        switch (i) {
            case 0: {
                CommonResponse resp = (CommonResponse) response.body();

                Logger.info("UserViewModel", "deleteUser " + response);

                // A null body counts as failure; Retrofit gives one, for example, on a non-2xx
                // status.
                if (resp == null) {
                    ((ResultCallback2) obj).onFail();
                } else {
                    Logger.info("UserViewModel", "deleteUser response " + resp);
                    // Only error code 0 succeeds. w_2.a.y() runs before onSuccess(true), so it has
                    // finished by the time the caller is told.
                    if (resp.getErrorCode() == 0) {
                        w_2.a.y();
                        ((ResultCallback2) obj).onSuccess(true);
                    } else {
                        ((ResultCallback2) obj).onFail();
                    }
                }
                break; }

            case 1: {
                // Kind 1 completes with the body on a successful status and with retrofit2.HttpException
                // otherwise; kind 2 completes with the whole response whatever its status.
                if (response.isSuccessful()) {
                    ((CompletableFuture) obj).complete(response.body());
                } else {
                    ((CompletableFuture) obj).completeExceptionally(new retrofit2.HttpException(response));
                }
                break; }

            case 2: {
                ((CompletableFuture) obj).complete(response);
                break; }

            // For any other kind, the response goes to a DispatchTask with code 2 on the context's
            // executor, leaving delivery to the wrapped callback to that task.
            default: {
                Executor executor = ((net.Call) this.context).executor;
                retrofit2.Callback callbackVar = (retrofit2.Callback) obj;
                executor.execute(new DispatchTask(this, callbackVar, response, 2));
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t)
    {
        int i = this.kind;
        Object obj = this.callback;
        switch (i) {
            case 0:
                // Kind 0 logs the throwable and reports a bare failure, without passing the
                // throwable on.
                Logger.info("UserViewModel", "deleteUser " + t);
                ((ResultCallback2) obj).onFail();
                break;

            // Kinds 1 and 2 both fail their future with the throwable itself.
            case 1:
                ((CompletableFuture) obj).completeExceptionally(t);
                break;

            case 2:
                ((CompletableFuture) obj).completeExceptionally(t);
                break;

            // Same handoff as in onResponse, but with the throwable and code 3 instead of the
            // response and code 2.
            default:
                Executor executor = ((net.Call) this.context).executor;
                retrofit2.Callback callbackVar = (retrofit2.Callback) obj;
                executor.execute(new DispatchTask(this, callbackVar, t, 3));
        }
    }
}
