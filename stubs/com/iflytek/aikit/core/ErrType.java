// Stand-in for com.iflytek.aikit.core.ErrType (iFlytek AIKit SDK): the kind of SDK state event a
// CoreListener receives.
package com.iflytek.aikit.core;

public enum ErrType {
    AUTH,
    HTTP,
    OTHER
}
