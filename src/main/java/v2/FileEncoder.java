package v2;

import java.io.File;

/** Writes data to a file; true when it was written. */
public interface FileEncoder {
    boolean encode(Object data, File file, EncodeOptions options);
}
