package mapping;

/**
 * Turns a product type value (battery groups, noise-control buttons) into the index the device
 * screen switches on: its ordinal, or -1 for none.
 */
public final class ProductTypeMapper {
    private ProductTypeMapper() {
    }

    public static int ordinalOf(Enum<?> value) {
        return value == null ? -1 : value.ordinal();
    }
}
