package app.intercept;

import java.util.ArrayList;

import app.queue.InterceptorQueue;

/** The pipeline's interceptor queue (app.queue.InterceptorQueue): interceptors are its items. */
public final class InterceptorChain {
    public final InterceptorQueue queue;
    public final ArrayList interceptors;

    public InterceptorChain(InterceptorQueue queue) {
        this.queue = queue;
        this.interceptors = queue.items;
    }
}
