package com.google.gson;

/** An I/O failure of the JSON reader (the role of com.google.gson.JsonIOException, which is final). */
public class n_2 extends JsonParseException {
    public n_2(String message) {
        super(message);
    }
}
