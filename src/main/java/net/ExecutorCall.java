package net;

import java.util.concurrent.Executor;

/** A remote call whose callbacks are delivered on the given executor. */
public final class ExecutorCall implements RemoteCall {
    public final Executor callbackExecutor;
    public final RemoteCall delegate;

    public ExecutorCall(Executor callbackExecutor, RemoteCall delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }
}
