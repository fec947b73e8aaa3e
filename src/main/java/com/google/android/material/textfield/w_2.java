package com.google.android.material.textfield;

/** Supplies a value on request (the supplier role of the app's small callback groups). */
public interface w_2 {
    Object get();
}
