package u;

/**
 * An image taken from an image reader (the camera library's image proxy, as the capture and
 * zero-shutter-lag code names it). close() hands its buffer back to the reader, so every image
 * acquired must be closed once it is no longer needed.
 */
public interface u0_2 extends AutoCloseable {
    @Override
    void close();
}
