package com.google.gson.internal;

/** Makes a new instance of a type (gson's object constructor role). */
public interface p {
    Object w();
}
