package com.google.gson.internal;

/**
 * The app-wide instance (c) of a start-up helper created once when the SDKs are started after the
 * privacy policy was accepted; kind tells which helper it is.
 */
public final class d_2 {

    public static d_2 c;

    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
