package decoder;

import java.nio.ByteBuffer;

/** Decodes the frames of a GIF from its raw bytes. */
public final class GifFrameDecoder {
    public final ByteBuffer rawData;

    public GifFrameDecoder(ByteBuffer rawData) {
        this.rawData = rawData;
    }
}
