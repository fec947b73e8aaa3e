package media.model;

/** Size information read from a media file (0 when unknown). */
public final class MediaExtraInfo {
    public int width;
    public int height;
    public long duration;
}
