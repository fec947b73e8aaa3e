package app.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Appends every element of source to target, in source's order. */
    @SuppressWarnings("unchecked")
    public static void copyTo(Collection<?> source, Collection<?> target) {
        ((Collection<Object>) target).addAll(source);
    }
}
