package app.cacheutil;

import android.graphics.Bitmap;

/** Helpers of the image caches. */
public final class CacheUtil {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /** Shared buffer for a SHA-256 digest in hex (32 bytes, 64 digits); lock it while in use. */
    public static final char[] HEX_BUFFER = new char[64];

    private CacheUtil() {
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap);
        }
        return bitmap.getAllocationByteCount();
    }
}
