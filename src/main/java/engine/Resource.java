package engine;

/** A loaded resource (decoded image, bytes) the image loader hands around. */
public interface Resource {
    Object get();
}
