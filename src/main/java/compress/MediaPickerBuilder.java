package compress;

import android.content.Context;

import app.compress.CompressListener;
import app.compress.ImageCompressor;

import java.io.File;
import java.util.List;

/**
 * Compresses picked images under the names the user info picker uses (load, threshold in KB,
 * listener, start); app.compress.ImageCompressor does the work and each saved file or failure goes
 * to listener on the main thread.
 */
public final class MediaPickerBuilder {
    private final ImageCompressor compressor;

    /** Size in KB up to which an image is kept as it is. */
    public int threshold = 100;

    public CompressListener listener;

    public MediaPickerBuilder(Context context) {
        this.compressor = new ImageCompressor(context);
    }

    public MediaPickerBuilder load(List paths) {
        compressor.load(paths);
        return this;
    }

    public void start() {
        final CompressListener target = listener;
        compressor.ignoreSize = threshold;
        if (target != null) {
            compressor.listener = new ud.g_2() {
                @Override
                public void onCompressSuccess(File file, String source) {
                    target.onFileSaved(file, source);
                }

                @Override
                public void onCompressError(String source, Throwable error) {
                    target.onError(source, error);
                }
            };
        }
        compressor.launch();
    }
}
