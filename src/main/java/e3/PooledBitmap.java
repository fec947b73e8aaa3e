package e3;

import android.graphics.Bitmap;

import x2.ResourceHandle;
import y2.BitmapReusePool;

/** A bitmap resource that goes back to its pool when recycled. */
public final class PooledBitmap implements ResourceHandle {
    public final Bitmap bitmap;
    public final BitmapReusePool pool;

    public PooledBitmap(Bitmap bitmap, BitmapReusePool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public final Object get() {
        return this.bitmap;
    }

    public final void recycle() {
        this.pool.put(this.bitmap);
    }
}
