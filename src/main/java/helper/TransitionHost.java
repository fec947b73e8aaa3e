package helper;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.n_2;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import navigation.ActivityNavigator;
import shared.BytePool;

/**
 * Two uses: kind 9 holds the phone's ROM name and version (for the crash-log header); kind 10
 * reads an image's orientation from a rewindable file through a header parser.
 */
public final class TransitionHost implements ActivityNavigator.OrientationReader {
    public final int kind;
    public String romName;
    public String romVersion;
    private final n_2 rewinder;
    private final BytePool pool;

    public TransitionHost(int kind) {
        this.kind = kind;
        this.rewinder = null;
        this.pool = null;
    }

    public TransitionHost(n_2 rewinder, BytePool pool, int kind) {
        this.kind = kind;
        this.rewinder = rewinder;
        this.pool = pool;
    }

    @Override
    public int getOrientation(ImageHeaderParser parser) throws IOException {
        InputStream stream = new BufferedInputStream(new FileInputStream(rewinder.c().getFileDescriptor()));
        try {
            return parser.getOrientation(stream, pool);
        } finally {
            stream.close();
            rewinder.c();
        }
    }

    @Override
    public String toString() {
        return "RomInfo{name=" + romName + ", version=" + romVersion + "}";
    }
}
