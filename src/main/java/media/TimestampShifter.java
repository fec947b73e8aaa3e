package media;

/**
 * Turns stream timestamps into sample times: the offset to add, and the first and the last sample
 * time seen (C.TIME_UNSET, -9223372036854775807, while unknown; Long.MAX_VALUE for no first sample).
 */
public final class TimestampShifter {
    public long firstSampleUs;
    public long offsetUs = -9223372036854775807L;
    public long lastSampleUs = -9223372036854775807L;

    public TimestampShifter(long firstSampleUs) {
        this.firstSampleUs = firstSampleUs;
    }

    public synchronized long getOffsetUs() {
        return offsetUs;
    }
}
