package com.blankj.utilcode.util;

import android.util.Log;

/** A pool thread: what its task throws is logged instead of ending the process. */
public final class l_2 extends Thread {
    public final Object a;
    public final int b;

    public l_2(Object factory, Runnable target, String name, int kind) {
        super(target, name);
        this.a = factory;
        this.b = kind;
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (Throwable t) {
            Log.e("ThreadUtils", "Request threw uncaught throwable", t);
        }
    }
}
