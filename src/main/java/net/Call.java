package net;

import java.io.IOException;
import java.util.concurrent.Executor;

import app.viewmodel.DeleteUserCallback;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call whose callbacks run on an executor: the request itself is made by the delegate, and
 * DeleteUserCallback (with DispatchTask) hands each result to the executor, telling the callback
 * "Canceled" when the delegate was cancelled in the meantime.
 */
public final class Call implements retrofit2.Call {
    public final Executor executor;
    public final retrofit2.Call delegate;

    public Call(Executor executor, retrofit2.Call delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback callback) {
        delegate.enqueue(new DeleteUserCallback(this, 3, callback));
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public Response execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call clone() {
        return new Call(executor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
