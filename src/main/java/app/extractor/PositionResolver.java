package app.extractor;

/** Turns a time position (microseconds) into a position in the stream. */
public interface PositionResolver {
    long resolve(long timeUs);
}
