/*
 * Wraps a Bitmap so its holder can read it, size it and give it back to a BitmapRecycler.
 */
package h4;

import android.graphics.Bitmap;

import a4.ResourceHandle;
import b4.BitmapRecycler;

/** A bitmap resource; recycling gives the bitmap back to the recycler. */
public final class BitmapHandle implements ResourceHandle {
    public final Bitmap bitmap;
    public final BitmapRecycler recycler;

    /**
     * Private so that wrap is the only way in, which keeps bitmap non-null.
     */
    private BitmapHandle(Bitmap bitmap, BitmapRecycler recycler) {
        this.bitmap = bitmap;
        this.recycler = recycler;
    }

    /** null for no bitmap. */
    public static BitmapHandle wrap(Bitmap bitmap, BitmapRecycler recycler) {
        return bitmap == null ? null : new BitmapHandle(bitmap, recycler);
    }

    @Override
    public Object get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        // Counts the whole allocation, which can be larger than the pixels in use when the bitmap
        // is reused.
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        recycler.put(bitmap);
    }
}
