package stream;

/** Hands out track ids for the tracks of one stream; verify() checks an id was taken. */
public final class SpeakerController {
    public int trackId = -1;
    private int nextId;

    public void nextId() {
        trackId = nextId++;
    }

    public void verify() {
        if (trackId < 0) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
