package app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses picked images before upload. Each source (a path or a content Uri, as String or
 * Uri) smaller than {@link #ignoreSize} KB is handed back as it is; a larger one is scaled down to
 * at most {@link #MAX_SIDE} pixels on its long side and written as JPEG into the cache directory.
 * The work runs on a background thread; every result reaches {@link #listener} on the main thread,
 * keyed by the source as the caller gave it (a file Uri by its path).
 */
public class ImageCompressor {

    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public final Context context;
    public final List<Object> sources = new ArrayList<>();
    public int ignoreSize = 100;
    public ud.g_2 listener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageCompressor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public final ImageCompressor load(List<?> list) {
        if (list != null) {
            sources.addAll(list);
        }
        return this;
    }

    public final void launch() {
        final List<Object> work = new ArrayList<>(sources);
        final ud.g_2 target = listener;
        new Thread(() -> {
            for (Object source : work) {
                // A file Uri is reported by its path, the key under which the image picker waits for it.
                final String key = source instanceof Uri && "file".equals(((Uri) source).getScheme()) ? ((Uri) source).getPath() : String.valueOf(source);
                try {
                    final File result = compress(source);
                    if (target != null) {
                        mainHandler.post(() -> target.onCompressSuccess(result, key));
                    }
                } catch (final Throwable error) {
                    if (target != null) {
                        mainHandler.post(() -> target.onCompressError(key, error));
                    }
                }
            }
        }, "image-compress").start();
    }

    private File compress(Object source) throws IOException {
        Uri uri = source instanceof Uri ? (Uri) source : toUri(String.valueOf(source));
        File original = "file".equals(uri.getScheme()) || uri.getScheme() == null ? new File(uri.getPath()) : null;
        if (original != null && original.length() <= ignoreSize * 1024L) {
            return original;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private static Uri toUri(String source) {
        if (source.startsWith("content:") || source.startsWith("file:")) {
            return Uri.parse(source);
        }
        return Uri.fromFile(new File(source));
    }
}
