package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler of the utilities (a). */
public final class o_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private o_2() {
    }
}
