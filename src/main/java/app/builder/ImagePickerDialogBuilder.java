package app.builder;

import android.content.Context;

import app.compress.ImageCompressor;
import app.data2.MixedCallbackHolder;

import java.io.File;
import java.util.List;

/**
 * Compresses the picked avatar before upload, under the names the user info screen uses (load,
 * threshold in KB, callback, start); app.compress.ImageCompressor does the work and each result
 * goes to callback on the main thread.
 */
public final class ImagePickerDialogBuilder {
    private final ImageCompressor compressor;

    /** Size in KB up to which an image is kept as it is. */
    public int threshold = 100;

    public MixedCallbackHolder callback;

    public ImagePickerDialogBuilder(Context context) {
        this.compressor = new ImageCompressor(context);
    }

    /** The images to compress: Uri or String path elements. */
    public ImagePickerDialogBuilder load(List data) {
        compressor.load(data);
        return this;
    }

    /** Compresses every loaded image on a background thread. */
    public void start() {
        final MixedCallbackHolder target = callback;
        compressor.ignoreSize = threshold;
        if (target != null) {
            target.onStart();
            compressor.listener = new ud.g_2() {
                @Override
                public void onCompressSuccess(File file, String source) {
                    target.onCompressSuccess(file, source);
                }

                @Override
                public void onCompressError(String source, Throwable error) {
                    target.onCompressError(source, error);
                }
            };
        }
        compressor.launch();
    }
}
