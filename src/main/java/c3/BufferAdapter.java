package c3;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;

import b4.BytePool;

/** An image held in a buffer, read by a header parser (kind 9: orientation). */
public final class BufferAdapter {
    public final ByteBuffer buffer;
    public final BytePool pool;
    public final int kind;

    public BufferAdapter(ByteBuffer buffer, BytePool pool, int kind) {
        this.buffer = buffer;
        this.pool = pool;
        this.kind = kind;
    }

    /** The parser's answer for the buffer (-1 when unknown); the buffer is rewound afterwards. */
    public int getOrientation(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(buffer, pool);
        } finally {
            buffer.rewind();
        }
    }
}
