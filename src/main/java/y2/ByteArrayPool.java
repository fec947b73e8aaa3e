package y2;

/** Keeps byte arrays for reuse by readers of image headers. */
public interface ByteArrayPool {
    byte[] get(int size);

    void put(byte[] array);
}
