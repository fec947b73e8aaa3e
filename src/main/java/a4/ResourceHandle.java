package a4;

/** A loaded resource of the image loader (bitmap, drawable, ...): the object, its size, recycling. */
public interface ResourceHandle {
    Object get();

    int getSize();

    void recycle();
}
