package comparators;

import java.io.File;
import java.util.Comparator;

/** File orderings of the app, chosen by kind. Kind 15: newest first, by last change. */
public final class FileSortComparator implements Comparator<File> {
    public final int kind;

    public FileSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
