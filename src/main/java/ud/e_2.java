package ud;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.compress.ImageCompressor;

/**
 * Image compression set up field by field (b: the size in KB below which a source is kept as it
 * is, c: the result listener) and started with {@link #a()}; the work is {@link ImageCompressor}'s.
 */
public final class e_2 {
    public final Context a;
    public int b = 100;
    public g_2 c;
    private final List<Object> sources = new ArrayList<>();

    public e_2(Context context) {
        this.a = context;
    }

    public final void b(List<?> list) {
        if (list != null) {
            sources.addAll(list);
        }
    }

    public final void a() {
        ImageCompressor compressor = new ImageCompressor(a);
        compressor.load(sources);
        compressor.ignoreSize = b;
        compressor.listener = c;
        compressor.launch();
    }
}
