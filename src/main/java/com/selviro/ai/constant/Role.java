package com.selviro.ai.constant;

/** The two speakers of a conversation translation: A speaks the source, B the target language. */
public enum Role {
    A,
    B
}
