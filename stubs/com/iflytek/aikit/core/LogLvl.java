// Stand-in for com.iflytek.aikit.core.LogLvl (iFlytek AIKit SDK): SDK log levels.
package com.iflytek.aikit.core;

public enum LogLvl {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    OFF
}
