/*
 * Opens a buffered stream on the file descriptor that rewinder.c() returns and lets the header
 * parser read the image type from it.
 */
package helper;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.n_2;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import shared.BytePool;

/** Reads an image's type from a rewindable file through a header parser (the file is rewound after). */
public final class TypeReader {
    public final int kind;
    private final n_2 rewinder;
    private final BytePool pool;

    public TypeReader(n_2 rewinder, BytePool pool, int kind) {
        this.rewinder = rewinder;
        this.pool = pool;
        this.kind = kind;
    }

    public ImageHeaderParser.ImageType readType(ImageHeaderParser parser) throws IOException {
        InputStream stream = new BufferedInputStream(new FileInputStream(rewinder.c().getFileDescriptor()));
        try {
            return parser.getType(stream);
        } finally {
            // The finally block runs even when the parser throws, so the stream is always closed
            // and c() is called once more before the result or exception leaves.
            stream.close();
            rewinder.c();
        }
    }
}
