// Stand-in for com.iflytek.sparkchain.core.asr.Segment (iFlytek SparkChain SDK): one word of a
// transcription with the language it was heard in.
package com.iflytek.sparkchain.core.asr;

public class Segment {
    private final String text;
    private final String lg;

    Segment(String text, String lg) {
        this.text = text;
        this.lg = lg;
    }

    public String getText() {
        return text;
    }

    public String getLg() {
        return lg;
    }
}
