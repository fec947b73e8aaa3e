package app.ps;

import app.mediautil.ByteParser;

/** Reads the system clock reference of an MPEG program stream pack header. */
public final class ScrReader {
    /** No SCR could be read. */
    public static final long TIME_UNSET = -9223372036854775807L;

    private ScrReader() {
    }

    /** The SCR of the pack header at the buffer position (after the start code); the position is kept. */
    public static long readScrTimestamp(ByteParser buffer) {
        if (buffer.limit - buffer.position < 9) {
            return TIME_UNSET;
        }
        byte[] b = new byte[9];
        System.arraycopy(buffer.data, buffer.position, b, 0, 9);
        // Marker bits of an MPEG-2 pack header
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04
                || (b[5] & 0x01) != 0x01 || (b[8] & 0x03) != 0x03) {
            return TIME_UNSET;
        }
        return (((b[0] & 0x38L) >> 3) << 30) | ((b[0] & 0x03L) << 28) | ((b[1] & 0xFFL) << 20)
                | (((b[2] & 0xF8L) >> 3) << 15) | ((b[2] & 0x03L) << 13) | ((b[3] & 0xFFL) << 5)
                | ((b[4] & 0xF8L) >> 3);
    }
}
