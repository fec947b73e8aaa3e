package app.extractor;

/** Index checks of the media code. */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }
}
