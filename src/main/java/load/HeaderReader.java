package load;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads one value (the orientation) of an image's header with the given parser; the reader holds
 * the stream, so each parser can be tried on it in turn.
 */
public interface HeaderReader {
    int read(ImageHeaderParser parser) throws IOException;
}
