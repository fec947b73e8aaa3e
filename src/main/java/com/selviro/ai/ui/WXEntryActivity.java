/*
 * Receives the result of a WeChat authorization request and turns it into an access-token request
 * or a failure report. The SDK handle is built in onCreate from the configured app id. Both
 * onCreate and onNewIntent pass the current intent to it, and it then calls onReq or onResp on
 * this activity. onResp closes the activity and, only for auth responses, reads the error code.
 * Success sends the received code to the token endpoint asynchronously, and each failure is
 * reported through the shared holder instance.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.emoji2.text.s_2;

import app.audio.EmojiInstanceHolder;
import app.audio.SettingsProvider;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.Logger;

import app.callbacks.CallbackDispatcher;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before any handleIntent call, since onNewIntent reuses this same
        // handle.
        api = WXAPIFactory.createWXAPI(this, SettingsProvider.settings.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery, so later reads see the new
        // intent rather than the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
        Logger.debug("WXEntryActivity", "onReq " + req);
    }

    @Override
    public final void onResp(BaseResp resp) {
        // finish only schedules the close, so the rest of this method still runs.
        finish();
        Logger.debug("WXEntryActivity", "onResp " + resp);
        s_2 loginManager = EmojiInstanceHolder.instance;
        // 1: auth response
        if (resp.getType() == 1) {
            // Codes -4 and -2 each get their own log line and message, and any other nonzero code
            // gets a generic one. Only 0 goes on to the token exchange.
            int errCode = resp.errCode;
            if (errCode != -4) {
                if (errCode != -2) {
                    if (errCode != 0) {
                        Logger.debug("ThirdLoginManager", "\u6388\u6743\u5931\u8d25");
                        loginManager.d("\u5fae\u4fe1\u6388\u6743\u5931\u8d25");
                    } else {
                        String code = ((SendAuth.Resp) resp).code;
                        Logger.debug("ThirdLoginManager", "code received");
                        // The base address can be replaced through the wechat.api.url system
                        // property. Without it, the public WeChat endpoint is used.
                        String url = System.getProperty("wechat.api.url", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid=" + (String) loginManager.c
                                + "&secret=" + (String) loginManager.d + "&code=" + code + "&grant_type=authorization_code";
                        OkHttpClient client = new OkHttpClient();
                        Request.Builder builder = new Request.Builder();
                        builder.url(url);
                        Request request = builder.build();
                        // enqueue returns at once. The reply is handled on an OkHttp thread by
                        // CallbackDispatcher, built with selector 2 and the holder instance.
                        client.newCall(request).enqueue(new CallbackDispatcher(2, loginManager));
                    }
                } else {
                    Logger.debug("ThirdLoginManager", "\u7528\u6237\u53d6\u6d88\u6388\u6743");
                    loginManager.d("\u5fae\u4fe1\u7528\u6237\u53d6\u6d88\u6388\u6743");
                }
            } else {
                Logger.debug("ThirdLoginManager", "\u7528\u6237\u62d2\u7edd\u6388\u6743");
                loginManager.d("\u5fae\u4fe1\u7528\u6237\u62d2\u7edd\u6388\u6743");
            }
        }
    }

}
