package x3;

import java.io.File;

/** Hears how an image compression goes: started, done (with the compressed file) or failed. */
public interface CompressListener {
    void onStart();

    void onCompressSuccess(File file, String source);

    void onCompressError(String source, Throwable e);
}
