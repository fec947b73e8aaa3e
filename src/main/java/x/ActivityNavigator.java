package x;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import c3.BufferAdapter;

/** Runs the image header parsers in turn over one image until one knows the answer. */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    /** The first orientation a parser finds, or -1. */
    public static int findMatchIndex(List parsers, BufferAdapter reader) throws IOException {
        for (Object parser : parsers) {
            int orientation = reader.getOrientation((ImageHeaderParser) parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /** The first image type a parser finds, or UNKNOWN (also for no buffer). */
    public static ImageHeaderParser.ImageType parseImageType(List parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (Object parser : parsers) {
            try {
                ImageHeaderParser.ImageType type = ((ImageHeaderParser) parser).getType(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                buffer.rewind();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
