package app.network;

/**
 * One backend request of the AI module: wraps a retrofit call and hands its outcome to a
 * {@link ResponseCallback} as an {@link ApiResponse} (or the failure).
 */
public final class ApiCall {

    public final retrofit2.Call<Object> call;

    @SuppressWarnings("unchecked")
    public ApiCall(retrofit2.Call<?> call) {
        this.call = (retrofit2.Call<Object>) call;
    }

    public final void enqueue(final ResponseCallback callback) {
        call.enqueue(asCallback(callback));
    }

    /** The retrofit callback that hands a call's outcome to the given ResponseCallback. */
    public static retrofit2.Callback<Object> asCallback(final ResponseCallback callback) {
        return new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> c, retrofit2.Response<Object> response) {
                callback.onResponse(new ApiCall(c), ApiResponse.of(response));
            }

            @Override
            public void onFailure(retrofit2.Call<Object> c, Throwable t) {
                callback.onFailure(new ApiCall(c), t);
            }
        };
    }

    public final void cancel() {
        call.cancel();
    }

    public final boolean isCanceled() {
        return call.isCanceled();
    }
}
