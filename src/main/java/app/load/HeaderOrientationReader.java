package app.load;

import java.io.IOException;

/** Reads an image's orientation with a header parser. */
public interface HeaderOrientationReader {
    int readOrientation(HeaderParser parser) throws IOException;
}
