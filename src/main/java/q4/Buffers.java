package q4;

import java.nio.ByteBuffer;

/** Buffer helpers. */
public final class Buffers {
    private Buffers() {
    }

    /** The buffer rewound to its start, or null for none. */
    public static ByteBuffer prepare(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        buffer.position(0);
        return buffer;
    }
}
