// Stand-in for com.iflytek.sparkchain.core.its.TransType (iFlytek SparkChain SDK): which
// translation engine an ITS instance uses.
package com.iflytek.sparkchain.core.its;

public enum TransType {
    ITRANS,
    NIUTRANS,
    GOOGLE_TRANS
}
