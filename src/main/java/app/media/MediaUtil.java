package app.media;

import com.google.android.exoplayer2.util.Util;

/** Media helpers under the name the seek mapping uses (app.ime.CallbackRouter.resolve). */
public final class MediaUtil {
    private MediaUtil() {
    }

    /** value limited to [min, max]: ExoPlayer's Util.constrainValue. */
    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }
}
