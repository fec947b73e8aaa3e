package media;

/** Constants of the media timing code. */
public final class TimeConstants {
    /** The default timing mode. */
    public static final int mode = 0;

    private TimeConstants() {
    }
}
