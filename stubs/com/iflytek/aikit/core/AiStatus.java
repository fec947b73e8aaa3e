// Stand-in for com.iflytek.aikit.core.AiStatus (iFlytek AIKit SDK): where an audio frame sits in
// the stream written to an ability.
package com.iflytek.aikit.core;

public enum AiStatus {
    BEGIN,
    CONTINUE,
    END,
    ONCE
}
