package app.compress;

import java.io.File;

/** Hears the file kept for one picture (by its key), or that keeping it failed. */
public interface CompressListener {
    void onFileSaved(File file, String key);

    void onError(String key, Throwable error);
}
