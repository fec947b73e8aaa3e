package w4;

/** A resource that is given back with release(). */
public interface ReleasableResource {
    void release();
}
