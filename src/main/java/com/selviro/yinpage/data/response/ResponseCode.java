/*
 * Maps the errorCode of CommonResponse to a user-facing string. The constants name the known
 * codes, and getCodeString turns any code into a string resource resolved through the Context it
 * is given.
 */
package com.selviro.yinpage.data.response;

import android.content.Context;

import com.selviro.yinpage.R;

/**
 * Error codes of the app's backend (CommonResponse.errorCode) and the message shown for each.
 */
public final class ResponseCode {
    /**
     * The value CommonResponse.isSuccess tests for.
     */
    public static final int SUCCESS = 0;

    public static final int PARAM_ERROR = 1001;

    public static final int ACCOUNT_EXISTS = 1002;

    public static final int ACCOUNT_NOT_EXIST = 1003;

    public static final int PASSWORD_ERROR = 1004;

    public static final int VCODE_ERROR = 1005;

    public static final int VCODE_EXPIRED = 1006;

    public static final int TOKEN_INVALID = 1007;

    public static final int REQUEST_TOO_FREQUENT = 1008;

    public static final int SERVER_ERROR = 1009;

    /**
     * Private so no instance can be made; every member is static.
     */
    private ResponseCode() {
    }

    /**
     * The message for a backend error code; a code not listed gives the generic request error.
     */
    public static String getCodeString(Context context, int code) {
        int resId;
        // The listed codes are 0 and 1001 to 1009. Any other value, for example 1010 or -1, falls
        // to the default branch and yields R.string.request_error. Passing 0 gives the success
        // text rather than an error.
        switch (code) {
            case SUCCESS:
                resId = R.string.response_success;
                break;
            case PARAM_ERROR:
                resId = R.string.response_param_error;
                break;
            case ACCOUNT_EXISTS:
                resId = R.string.response_account_exists;
                break;
            case ACCOUNT_NOT_EXIST:
                resId = R.string.response_account_not_exist;
                break;
            case PASSWORD_ERROR:
                resId = R.string.response_password_error;
                break;
            case VCODE_ERROR:
                resId = R.string.response_vcode_error;
                break;
            case VCODE_EXPIRED:
                resId = R.string.response_vcode_expired;
                break;
            case TOKEN_INVALID:
                resId = R.string.response_token_invalid;
                break;
            case REQUEST_TOO_FREQUENT:
                resId = R.string.response_request_too_frequent;
                break;
            case SERVER_ERROR:
                resId = R.string.response_server_error;
                break;
            default:
                resId = R.string.request_error;
                break;
        }
        // Resolved at call time, so the text comes from the resources of the given Context.
        return context.getString(resId);
    }
}
