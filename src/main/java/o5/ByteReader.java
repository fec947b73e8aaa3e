package o5;

/** Reads a byte array from its position up to its limit. */
public final class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public final int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public final void skipBytes(int count) {
        this.position += count;
    }

    /** Copies length bytes into dest from offset on, and moves past them. */
    public final void readBytes(int offset, int length, byte[] dest) {
        System.arraycopy(this.data, this.position, dest, offset, length);
        this.position += length;
    }
}
