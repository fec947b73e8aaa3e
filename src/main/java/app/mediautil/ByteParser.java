package app.mediautil;

/** Reads big-endian values from a byte array up to limit, from position on. */
public final class ByteParser {
    public byte[] data = MediaUtil.EMPTY_BYTES;
    public int position;
    public int limit;

    /** Makes room for limit bytes (keeping the array when it is big enough) and rewinds. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.position = 0;
        this.limit = limit;
    }

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 255;
    }

    public int readUnsignedShort() {
        int value = ((data[position] & 255) << 8) | (data[position + 1] & 255);
        position += 2;
        return value;
    }
}
