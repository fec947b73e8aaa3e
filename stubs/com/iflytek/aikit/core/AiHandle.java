// Stand-in for com.iflytek.aikit.core.AiHandle (iFlytek AIKit SDK): a running session of an
// ability, returned by AiHelper.start.
package com.iflytek.aikit.core;

public class AiHandle {
    final int id;
    final String ability;
    final Object usrContext;
    final int code;

    AiHandle(int id, String ability, Object usrContext, int code) {
        this.id = id;
        this.ability = ability;
        this.usrContext = usrContext;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
