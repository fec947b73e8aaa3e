package com.google.gson;

/** The name the decompiled code gives com.google.gson.JsonIOException. */
public class n_2 extends JsonIOException {
    public n_2(String message) {
        super(message);
    }
}
