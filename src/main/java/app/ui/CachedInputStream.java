package app.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** A buffered stream kept open for reuse; mark it to read it again from the start. */
public class CachedInputStream extends BufferedInputStream {
    public CachedInputStream(InputStream in) {
        super(in);
    }
}
