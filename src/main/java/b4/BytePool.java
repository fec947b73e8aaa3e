package b4;

/** The image loader's array pool, as the header readers name it. */
public interface BytePool extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
