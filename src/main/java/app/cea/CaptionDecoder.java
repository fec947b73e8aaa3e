package app.cea;

import java.util.ArrayDeque;

/** A caption decoder's free output buffers. */
public class CaptionDecoder {
    public final ArrayDeque<CaptionBuffer> availableOutputBuffers = new ArrayDeque<>();
}
