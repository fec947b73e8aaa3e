package app.text;

import app.decoder.OutputBuffer;

/** An output buffer holding one decoded subtitle. */
public final class SubtitleBuffer extends OutputBuffer {
    public Object subtitle;
}
