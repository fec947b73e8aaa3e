package rd;

/** Told the outcome of an ApiRequest: the parsed answer, or the failure (network or parsing). */
public interface ResponseCallback {
    void onSuccess(ApiRequest request, ApiResponse response);

    void onError(ApiRequest request, Throwable error);
}
