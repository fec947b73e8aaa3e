// Stands in for the Jieli OTA SDK (com.jieli.jl_bt_ota): an error of a firmware upgrade.
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
    public static final int ERR_UNKNOWN = 0;

    private final int code;
    private final String message;

    /** An error without details (e.g. a failed firmware download). */
    public BaseError() {
        this(ERR_UNKNOWN, "unknown error");
    }

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", message='" + message + "'}";
    }
}
