package app.mediautil;

/** Shared constants of the media code. */
public final class MediaUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private MediaUtil() {
    }
}
