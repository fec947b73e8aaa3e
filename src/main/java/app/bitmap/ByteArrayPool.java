package app.bitmap;

/** The byte array pool of the image loaders, as the bitmap pool code names it (see y2.ByteArrayPool). */
public interface ByteArrayPool extends y2.ByteArrayPool {
}
