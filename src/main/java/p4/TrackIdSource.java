package p4;

/** Hands out the ids of the tracks of a program, one after the other. */
public final class TrackIdSource {
    private int nextId;

    public final synchronized int next() {
        return this.nextId++;
    }
}
