package rd;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * One HTTP request whose answer is parsed on the app side (app.listener.MultiCallback is its OkHttp
 * callback): a 2xx answer has its body converted by converter (no body for 204 and 205), any other
 * code keeps the error body unread.
 */
public final class ApiRequest {
    public final okhttp3.Request request;
    public final Converter<ResponseBody, ?> converter;

    public ApiRequest(okhttp3.Request request, Converter<ResponseBody, ?> converter) {
        this.request = request;
        this.converter = converter;
    }

    public ApiResponse parse(okhttp3.Response rawResponse) throws IOException {
        ResponseBody rawBody = rawResponse.body();
        int code = rawResponse.code();
        if (code < 200 || code >= 300) {
            ResponseBody errorBody;
            try {
                errorBody = rawBody == null ? null
                        : ResponseBody.create(rawBody.bytes(), rawBody.contentType());
            } finally {
                if (rawBody != null) {
                    rawBody.close();
                }
            }
            return new ApiResponse(rawResponse, null, errorBody);
        }
        if (code == 204 || code == 205 || rawBody == null) {
            if (rawBody != null) {
                rawBody.close();
            }
            return new ApiResponse(rawResponse, null, null);
        }
        try {
            return new ApiResponse(rawResponse, converter.convert(rawBody), null);
        } finally {
            rawBody.close();
        }
    }
}
