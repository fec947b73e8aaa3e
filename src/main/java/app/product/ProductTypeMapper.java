package app.product;

/**
 * Enum constants that are passed around as ints: constant k of an enum with n values is k = ordinal
 * + 1 (1..n).
 */
public final class ProductTypeMapper {
    private ProductTypeMapper() {
    }

    /** The constants 1..count in declaration order. */
    public static int[] values(int count) {
        int[] constants = new int[count];
        for (int i = 0; i < count; i++) {
            constants[i] = i + 1;
        }
        return constants;
    }

    /** The ordinal of constant k (k - 1). */
    public static int ordinal(int constant) {
        if (constant == 0) {
            throw new NullPointerException("enum constant is null");
        }
        return constant - 1;
    }

    /** The hash of constant k: equal constants hash equally. */
    public static int hashOf(int constant) {
        return ordinal(constant);
    }
}
