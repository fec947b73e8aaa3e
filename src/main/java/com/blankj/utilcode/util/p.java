package com.blankj.utilcode.util;

/**
 * The app's start-up marker in the utilcode package: reading a makes sure the class is
 * initialised once the start-up requests are sent (the splash screen touches it after the index
 * request). a counts the start-ups of this process.
 */
public final class p {

    public static int a;

    static {
        a++;
    }

    private p() {
    }
}
