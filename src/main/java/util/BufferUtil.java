package util;

import java.util.concurrent.atomic.AtomicReference;

/** Byte-buffer helpers: a reusable temporary array for copying buffer contents. */
public final class BufferUtil {
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private BufferUtil() {
    }
}
