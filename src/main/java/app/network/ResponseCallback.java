package app.network;

/**
 * Hears how one {@link ApiCall} ends: onResponse with the server's answer (successful or not), or
 * onFailure when no answer came. Callers that name the failure onError get it there.
 */
public interface ResponseCallback {
    void onResponse(ApiCall call, ApiResponse response);

    default void onFailure(ApiCall call, Throwable t) {
        onError(call, t);
    }

    default void onError(ApiCall call, Throwable t) {
        onResponse(call, new ApiResponse(-1, null, new ApiResponse.Error(-1, String.valueOf(t.getMessage()))));
    }
}
