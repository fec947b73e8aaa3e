package p6;

import java.io.IOException;

/** A source of bytes: reads up to length bytes into buffer at offset; -1 at the end. */
public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
