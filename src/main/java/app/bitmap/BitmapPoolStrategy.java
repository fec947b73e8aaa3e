package app.bitmap;

import android.graphics.Bitmap;

/** How the bitmap pool keys the bitmaps it keeps (for instance by size and config). */
public interface BitmapPoolStrategy {
    void putBitmap(Bitmap bitmap);

    /** A kept bitmap matching the request, removed from the pool, or null. */
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    /** The bitmap used longest ago, removed from the pool, or null. */
    Bitmap getPooledBitmap();

    String getBitmapKey(Bitmap bitmap);

    String getKey(int width, int height, Bitmap.Config config);

    int getBitmapSize(Bitmap bitmap);
}
