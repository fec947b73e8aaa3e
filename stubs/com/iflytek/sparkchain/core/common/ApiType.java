// Stand-in for com.iflytek.sparkchain.core.common.ApiType (iFlytek SparkChain SDK): which cloud
// region the SDK talks to.
package com.iflytek.sparkchain.core.common;

public enum ApiType {
    TYPE_CH,
    TYPE_SG
}
