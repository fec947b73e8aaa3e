package bits;

/** A fixed-size array of bits (the modules read from a scanned symbol), most significant first per read. */
public final class BitBuffer {
    public final int size;
    private final int[] words;

    public BitBuffer(int size) {
        this.size = size;
        this.words = new int[(size + 31) / 32];
    }

    public boolean get(int index) {
        return (words[index / 32] & (1 << (index & 31))) != 0;
    }

    public void set(int index) {
        words[index / 32] |= 1 << (index & 31);
    }
}
