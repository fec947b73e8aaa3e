package app.track;

/** One track of a media stream: its id and format. */
public final class TrackEntry {
    public final int id;
    public final Object format;

    public TrackEntry(int id, Object format) {
        this.id = id;
        this.format = format;
    }
}
