package com.google.gson.internal;

/** Makes a new instance of a type (H). */
public interface m_2 {
    Object H();
}
