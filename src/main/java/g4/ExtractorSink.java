package g4;

/** Receives the tracks an extractor finds in a stream, by track id and stream type. */
public interface ExtractorSink {
    void onTrack(int trackId, int streamType);
}
