package app.cea;

import app.decoder.OutputBuffer;

/** An output buffer holding the captions decoded for one moment. */
public final class CaptionBuffer extends OutputBuffer {
    public Object subtitle;
}
