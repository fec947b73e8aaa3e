package com.selviro.ai.data.response;

/**
 * Envelope of every answer of the AI account backend: errorCode 0 means success, any other code
 * is turned into a message by ResponseCode; data holds the payload of the call.
 */
public class CommonResponse<T> {
    private int errorCode;

    private String message;

    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
