package j5;

/** Receives what an extractor finds in a stream; endTracks() once every track is known. */
public interface ExtractorSink {
    void endTracks();
}
