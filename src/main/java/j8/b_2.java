package j8;

/** A two-dimensional grid of bits (a barcode's modules): a is the width, b the height. */
public final class b_2 {
    public final int a;
    public final int b;
    private final int rowSize;
    private final int[] bits;

    public b_2(int width, int height) {
        this.a = width;
        this.b = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    /** True when the module at column x, row y is set. */
    public boolean b(int x, int y) {
        int offset = y * rowSize + x / 32;
        return ((bits[offset] >>> (x & 31)) & 1) != 0;
    }

    /** Sets the module at column x, row y. */
    public void h(int x, int y) {
        int offset = y * rowSize + x / 32;
        bits[offset] |= 1 << (x & 31);
    }
}
