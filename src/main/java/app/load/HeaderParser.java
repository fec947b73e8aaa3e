package app.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import y2.ByteArrayPool;

/** Reads the orientation (EXIF) of an image from its header; -1 when it is unknown. */
public interface HeaderParser {
    int getOrientation(ByteBuffer data, ByteArrayPool pool) throws IOException;

    int getOrientation(InputStream data, ByteArrayPool pool) throws IOException;
}
