package app.lists;

import java.util.ArrayList;

/** List helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    /** Appends every element of from to to, in order. */
    public static void copyInto(ArrayList from, ArrayList to) {
        if (from != null) {
            to.addAll(from);
        }
    }
}
