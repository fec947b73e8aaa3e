package app.decoder;

/** A decoder's output buffer; flags describe its content and are cleared when it is reused. */
public abstract class OutputBuffer {
    public int flags;
}
