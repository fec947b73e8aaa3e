package rd;

import okhttp3.ResponseBody;

/**
 * One parsed HTTP answer of an ApiRequest: the raw OkHttp response, the converted body of a 2xx
 * answer, or the error body of any other code.
 */
public final class ApiResponse {
    public final okhttp3.Response raw;
    public final Object body;
    public final ResponseBody errorBody;

    public ApiResponse(okhttp3.Response raw, Object body, ResponseBody errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int code() {
        return raw.code();
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    public Object body() {
        return body;
    }
}
