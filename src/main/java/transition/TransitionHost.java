package transition;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text asset of the app (kind 14: the address data of the address picker) in full.
 */
public class TransitionHost {

    public final Context context;

    public final String assetName;

    public final int kind;

    public TransitionHost(Context context, String assetName, int kind) {
        this.context = context;
        this.assetName = assetName;
        this.kind = kind;
    }

    /**
     * The asset's text (UTF-8); an asset that cannot be read gives IOException.
     */
    public String read() throws IOException {
        try (InputStream input = context.getAssets().open(assetName);
             ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
