package app.decoder;

/** Takes back an output buffer its user is done with, so the decoder can fill it again. */
public interface BufferRecycler {
    void recycleItem(OutputBuffer buffer);
}
