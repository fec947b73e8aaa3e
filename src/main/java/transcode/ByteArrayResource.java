/*
 * Wraps a byte array as a Resource whose get returns that same array.
 */
package transcode;

import engine.Resource;

/** Bytes held as a resource. */
public final class ByteArrayResource implements Resource {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
