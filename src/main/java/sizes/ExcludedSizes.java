package sizes;

/** The output sizes to exclude for one camera (by id). */
public final class ExcludedSizes {
    public final String cameraId;
    public final int kind;

    public ExcludedSizes(String cameraId, int kind) {
        this.cameraId = cameraId;
        this.kind = kind;
    }
}
