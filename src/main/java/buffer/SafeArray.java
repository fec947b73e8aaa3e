package buffer;

/** The backing array of a heap byte buffer with the slice of it the buffer covers (offset to limit). */
public final class SafeArray {
    public final byte[] data;
    public final int offset;
    public final int limit;

    public SafeArray(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
