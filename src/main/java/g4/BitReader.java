package g4;

/** Reads a byte array bit by bit, most significant bit first. */
public final class BitReader {
    public byte[] data;
    public final int kind;
    private int bitPosition;

    public BitReader(byte[] data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    public final void setPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public final void skipBits(int count) {
        this.bitPosition += count;
    }

    /** The next count bits (at most 32) as a number. */
    public final int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = (this.data[this.bitPosition >> 3] >> (7 - (this.bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            this.bitPosition++;
        }
        return value;
    }
}
