/*
 * A constant table, h, holds thirty versions, each given its number, its overall rows and columns
 * and the rows and columns of its data regions. The numbers run 1 to 30 in array order, so h[n -
 * 1].a is n. The first 24 entries are square; the last six have fewer rows than columns, for
 * example number 25 with 8 rows and 18 columns.
 */
package m8;

/**
 * A Data Matrix symbol version: symbol size b x c (rows x columns) made of data regions of d x e
 * modules. h lists every version.
 */
public final class b_2 {
    /**
     * Version number, equal to the entry's index in h plus one.
     */
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;

    /**
     * Ordered by number; the square sizes rise from 10 x 10 to 144 x 144 before the six
     * rectangular ones.
     */
    public static final b_2[] h = {
            new b_2(1, 10, 10, 8, 8), new b_2(2, 12, 12, 10, 10), new b_2(3, 14, 14, 12, 12),
            new b_2(4, 16, 16, 14, 14), new b_2(5, 18, 18, 16, 16), new b_2(6, 20, 20, 18, 18),
            new b_2(7, 22, 22, 20, 20), new b_2(8, 24, 24, 22, 22), new b_2(9, 26, 26, 24, 24),
            new b_2(10, 32, 32, 14, 14), new b_2(11, 36, 36, 16, 16), new b_2(12, 40, 40, 18, 18),
            new b_2(13, 44, 44, 20, 20), new b_2(14, 48, 48, 22, 22), new b_2(15, 52, 52, 24, 24),
            new b_2(16, 64, 64, 14, 14), new b_2(17, 72, 72, 16, 16), new b_2(18, 80, 80, 18, 18),
            new b_2(19, 88, 88, 20, 20), new b_2(20, 96, 96, 22, 22), new b_2(21, 104, 104, 24, 24),
            new b_2(22, 120, 120, 18, 18), new b_2(23, 132, 132, 20, 20), new b_2(24, 144, 144, 22, 22),
            new b_2(25, 8, 18, 6, 16), new b_2(26, 8, 32, 6, 14), new b_2(27, 12, 26, 10, 24),
            new b_2(28, 12, 36, 10, 16), new b_2(29, 16, 36, 14, 16), new b_2(30, 16, 48, 14, 22)
    };

    /**
     * Argument order is number, rows, columns, region rows, region columns, stored in a to e.
     */
    public b_2(int number, int rows, int columns, int regionRows, int regionColumns) {
        this.a = number;
        this.b = rows;
        this.c = columns;
        this.d = regionRows;
        this.e = regionColumns;
    }
}
