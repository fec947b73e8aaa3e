package y2;

import android.graphics.Bitmap;

/** Keeps bitmaps that are no longer shown so a later decode of the same size can reuse them. */
public interface BitmapReusePool {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);
}
