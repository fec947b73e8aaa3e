package app.codec;

import com.google.android.exoplayer2.Format;

/** One platform codec and the media types it handles. */
public final class CodecInfo {
    public final android.media.MediaCodecInfo info;

    public CodecInfo(android.media.MediaCodecInfo info) {
        this.info = info;
    }

    /** Whether the codec handles the format's sample MIME type. */
    public boolean supportsFormat(Format format) throws CodecQueryException {
        if (format.sampleMimeType == null) {
            return false;
        }
        try {
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(format.sampleMimeType)) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw new CodecQueryException(e);
        }
    }
}
