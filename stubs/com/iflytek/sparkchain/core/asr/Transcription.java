// Stand-in for com.iflytek.sparkchain.core.asr.Transcription (iFlytek SparkChain SDK): one
// recognised utterance as a list of word segments.
package com.iflytek.sparkchain.core.asr;

import java.util.ArrayList;
import java.util.List;

public class Transcription {
    private final List<Segment> segments = new ArrayList<>();

    Transcription(String text, String lg) {
        // one segment per word; each keeps its leading space so the words join back into the text
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            segments.add(new Segment(i == 0 ? words[i] : " " + words[i], lg));
        }
    }

    public List<Segment> getSegments() {
        return segments;
    }
}
