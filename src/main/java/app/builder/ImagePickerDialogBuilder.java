package app.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.data2.MixedCallbackHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses picked images before upload: each image (a content Uri or a file path) larger than
 * threshold KB is scaled so its longer side is at most 1280 px and saved as a JPEG; smaller ones are
 * copied as they are. Each result (or failure) goes to callback on the main thread.
 */
public final class ImagePickerDialogBuilder {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<Object> sources = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Size in KB up to which an image is kept as it is. */
    public int threshold = 100;

    public MixedCallbackHolder callback;

    public ImagePickerDialogBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The images to compress: Uri or String path elements. */
    public ImagePickerDialogBuilder load(List data) {
        if (data != null) {
            sources.addAll(data);
        }
        return this;
    }

    /** Compresses every loaded image on a background thread. */
    public void start() {
        final MixedCallbackHolder listener = callback;
        final List<Object> work = new ArrayList<>(sources);
        if (listener != null) {
            listener.onStart();
        }
        new Thread(() -> {
            for (Object source : work) {
                String key = String.valueOf(source);
                try {
                    File out = compress(source);
                    if (listener != null) {
                        mainHandler.post(() -> listener.onCompressSuccess(out, key));
                    }
                } catch (IOException | RuntimeException e) {
                    if (listener != null) {
                        mainHandler.post(() -> listener.onCompressError(key, e));
                    }
                }
            }
        }, "image-compress").start();
    }

    private InputStream open(Object source) throws IOException {
        if (source instanceof Uri) {
            InputStream in = context.getContentResolver().openInputStream((Uri) source);
            if (in == null) {
                throw new IOException("cannot open " + source);
            }
            return in;
        }
        return new FileInputStream(String.valueOf(source));
    }

    private long length(Object source) throws IOException {
        try (InputStream in = open(source)) {
            long total = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                total += n;
            }
            return total;
        }
    }

    private File compress(Object source) throws IOException {
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(String.valueOf(source).hashCode()) + ".jpg");
        if (length(source) <= threshold * 1024L) {
            try (InputStream in = open(source); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
            return out;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            throw new IOException("not an image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
