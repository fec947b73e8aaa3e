package extractor;

/** Gives the output of each track of an extracted stream. */
public interface ExtractorSink {
    TrackSink track(int id, int type);
}
