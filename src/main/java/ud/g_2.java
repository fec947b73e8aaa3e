package ud;

import java.io.File;

/** Result of one image compression: the compressed file for a source path, or the failure. */
public interface g_2 {
    void onCompressSuccess(File file, String source);

    void onCompressError(String source, Throwable error);
}
