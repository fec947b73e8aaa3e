// Stand-in for com.iflytek.aikit.core.CoreListener (iFlytek AIKit SDK): receives the SDK's
// authorisation and connection state.
package com.iflytek.aikit.core;

public interface CoreListener {
    void onAuthStateChange(ErrType type, int code);
}
