package app.decode;

import java.io.BufferedInputStream;
import java.io.InputStream;

import app.bitmap.ByteArrayPool;

/** A buffered stream whose buffer comes from the byte array pool; release() gives it back. */
public final class PooledInputStream extends BufferedInputStream {
    private static final int BUFFER_SIZE = 65536;
    private final ByteArrayPool pool;

    public PooledInputStream(InputStream in, ByteArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = pool.get(BUFFER_SIZE);
    }

    public synchronized void release() {
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
    }
}
