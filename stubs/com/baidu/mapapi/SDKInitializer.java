// Stand-in for com.baidu.mapapi.SDKInitializer (Baidu map SDK): global map setup. Like the SDK it
// refuses to initialise before the privacy policy was agreed to.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static volatile boolean agreePrivacy;
    private static volatile boolean initialized;
    private static volatile CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy policy not agreed: call SDKInitializer.setAgreePrivacy(context, true)");
        }
        initialized = true;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
