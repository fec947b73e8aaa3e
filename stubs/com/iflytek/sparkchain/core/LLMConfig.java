// Stand-in for com.iflytek.sparkchain.core.LLMConfig (iFlytek SparkChain SDK): the model domain and
// address, set through chained calls.
package com.iflytek.sparkchain.core;

public class LLMConfig {
    String domain = "generalv3.5";
    String url;

    public static LLMConfig builder() {
        return new LLMConfig();
    }

    public LLMConfig domain(String domain) {
        this.domain = domain;
        return this;
    }

    public LLMConfig url(String url) {
        this.url = url;
        return this;
    }
}
