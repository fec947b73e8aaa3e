/*
 * Turns a retrofit response into a code, a body and an error. A successful response keeps its body
 * and has no error. Any other response gets an Error whose message is the error body's text when
 * that text is non-empty, and the status line's message otherwise.
 */
package app.network;

import java.io.IOException;

/**
 * Outcome of one backend request: the HTTP code, the parsed body on success, and otherwise the
 * error with the server's message.
 */
public final class ApiResponse {

    /** Why a request did not succeed. */
    public static final class Error {
        public final int code;
        public final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return code + " " + message;
        }
    }

    public final int code;
    public final Object body;
    public final Error error;

    public ApiResponse(int code, Object body, Error error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    public static ApiResponse of(retrofit2.Response<?> response) {
        if (response.isSuccessful()) {
            return new ApiResponse(response.code(), response.body(), null);
        }
        String message = response.message();
        if (response.errorBody() != null) {
            try {
                String text = response.errorBody().string();
                // A blank error body does not replace the status message; a 404 with an empty body
                // keeps response.message().
                if (!text.isEmpty()) {
                    message = text;
                }
            } catch (IOException ignored) {
                // The status line's message stays.
            }
        }
        return new ApiResponse(response.code(), null, new Error(response.code(), message));
    }

    public final boolean isSuccessful() {
        // Both tests must pass. A response with code -1 and an Error, as ResponseCallback's
        // default onError builds, is a failure.
        return error == null && code >= 200 && code < 300;
    }

    public final boolean isSuccess() {
        return isSuccessful();
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", body=" + body + ", error=" + error + "}";
    }
}
