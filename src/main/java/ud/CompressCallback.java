package ud;

import java.io.File;

/** Result of one image compression as the user-info screens take it. */
public interface CompressCallback {
    void onCompressed(File file, String source);

    void onCompressError(String source, Throwable error);
}
