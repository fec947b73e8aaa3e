package x2;

/** A loaded resource (a drawable, a bitmap) and what it holds. */
public interface ResourceHandle {
    Object get();
}
