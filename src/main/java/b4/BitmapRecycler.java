package b4;

import android.graphics.Bitmap;

/** Takes back bitmaps that are no longer shown, for reuse. */
public interface BitmapRecycler {
    void put(Bitmap bitmap);
}
