package app.mediautil;

/** Turns 90 kHz stream timestamps into microseconds, offset so the first one maps to firstTimestampUs. */
public final class TimestampConverter {
    public final long firstTimestampUs;
    private long offsetUs = Long.MIN_VALUE;

    public TimestampConverter(long firstTimestampUs) {
        this.firstTimestampUs = firstTimestampUs;
    }

    public synchronized long adjustTimestamp(long timestamp90kHz) {
        long timeUs = timestamp90kHz * 1000000L / 90000L;
        if (offsetUs == Long.MIN_VALUE) {
            offsetUs = firstTimestampUs - timeUs;
        }
        return timeUs + offsetUs;
    }
}
