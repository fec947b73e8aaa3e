package app.bits;

/** Byte array helpers. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The big-endian int of the four bytes at position, without moving any reader. */
    public static int peekInt(int position, byte[] data) {
        return ((data[position] & 255) << 24) | ((data[position + 1] & 255) << 16)
                | ((data[position + 2] & 255) << 8) | (data[position + 3] & 255);
    }
}
