package media;

/** A byte array being read: the read position and the end of the data (limit). */
public final class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }
}
