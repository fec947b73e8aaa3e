package shared;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** The image loader's pool of reusable byte arrays. */
public interface BytePool extends ArrayPool {
}
