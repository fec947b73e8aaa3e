package image;

import java.nio.ByteBuffer;

/** Image bytes held in a buffer. */
public final class ImageBuffer {
    public final ByteBuffer buffer;

    public ImageBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
