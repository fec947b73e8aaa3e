package r4;

/** Scores a decoder (a CodecInfo); a higher score ranks it first. */
public interface CodecScorer {
    int getScore(Object obj);
}
