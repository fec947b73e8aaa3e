package androidx.appcompat.app;

/**
 * The app's small result holder kept in this package by the build (not an AppCompat class), used
 * two ways:
 * - the result of one step of the timestamp binary search over a media stream (type: 0 target
 *   found at offset, -1 position overestimated, -2 position underestimated, -3 no timestamp in
 *   range; timestamp and offset to continue from);
 * - the sunrise/sunset state of the day/night helper (no-argument constructor).
 */
public final class o0_2 {
    public static final int TYPE_TARGET_FOUND = 0;
    public static final int TYPE_OVERESTIMATED = -1;
    public static final int TYPE_UNDERESTIMATED = -2;
    public static final int TYPE_NO_TIMESTAMP = -3;

    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** No timestamp lies in the searched range. */
    public static final o0_2 e = new o0_2(TIME_UNSET, -1L, TYPE_NO_TIMESTAMP);

    public final int type;
    public final long timestamp;
    public final long offset;

    /** Day/night state: whether it is night now, and the surrounding sun events (ms). */
    public boolean isNight;
    public long yesterdaySunset;
    public long todaySunrise;
    public long todaySunset;
    public long tomorrowSunrise;
    public long nextUpdate;

    public o0_2() {
        this(TIME_UNSET, -1L, TYPE_NO_TIMESTAMP);
    }

    public o0_2(long timestamp, long offset, int type) {
        this.timestamp = timestamp;
        this.offset = offset;
        this.type = type;
    }

    /** The target timestamp was found at offset. */
    public static o0_2 b(long offset) {
        return new o0_2(TIME_UNSET, offset, TYPE_TARGET_FOUND);
    }
}
