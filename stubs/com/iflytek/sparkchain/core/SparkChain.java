// Stand-in for com.iflytek.sparkchain.core.SparkChain (iFlytek SparkChain SDK): the SDK entry that
// is initialised with credentials. The cloud cannot be reached here, so init only checks that the
// credentials are present and the engines then work locally.
package com.iflytek.sparkchain.core;

import android.content.Context;
import android.text.TextUtils;

public class SparkChain {
    /** Code the SDK reports before init and after unInit. */
    public static final int NOT_INIT = 18000;
    /** Code for missing appID, apiKey or apiSecret. */
    public static final int INVALID_PARAM = 18001;

    private static final SparkChain INSTANCE = new SparkChain();
    private volatile int initCode = NOT_INIT;
    private SparkChainConfig config;

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public synchronized int init(Context context, SparkChainConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.appID)
                || TextUtils.isEmpty(config.apiKey) || TextUtils.isEmpty(config.apiSecret)) {
            initCode = INVALID_PARAM;
        } else {
            this.config = config;
            initCode = 0;
        }
        return initCode;
    }

    public int getInitCode() {
        return initCode;
    }

    public synchronized int unInit() {
        config = null;
        initCode = NOT_INIT;
        return 0;
    }
}
