package n3;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** ByteBuffer helpers. */
public final class BufferUtils {
    private BufferUtils() {
    }

    /** Puts the buffer's position back to 0 so it can be read again. */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        ((Buffer) buffer).rewind();
        return buffer;
    }
}
