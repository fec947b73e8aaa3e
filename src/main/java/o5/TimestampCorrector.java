package o5;

/** Turns the 90 kHz timestamps of a stream into microseconds from its first sample. */
public final class TimestampCorrector {
    private long firstTimestamp = -1;

    public final synchronized long adjust(long timestamp90kHz) {
        if (this.firstTimestamp == -1) {
            this.firstTimestamp = timestamp90kHz;
        }
        return (timestamp90kHz - this.firstTimestamp) * 1000000L / 90000L;
    }
}
