package com.selviro.ai.data.response;

import android.content.Context;

/**
 * Error codes of the AI account backend. It answers with the same codes as the app's backend, so
 * the messages come from com.selviro.yinpage.data.response.ResponseCode.
 */
public final class ResponseCode {

    private ResponseCode() {
    }

    public static String getCodeString(Context context, int code) {
        return com.selviro.yinpage.data.response.ResponseCode.getCodeString(context, code);
    }
}
