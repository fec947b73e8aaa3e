package format;

import com.google.android.exoplayer2.Format;

/** Builds a media Format: a new one from the MIME type, or a copy of another with a new subsample offset. */
public final class FormatBuilder {
    private final Format base;
    public String mimeType;
    public long subsampleOffsetUs = Format.OFFSET_SAMPLE_RELATIVE;

    public FormatBuilder() {
        this.base = null;
    }

    public FormatBuilder(Format format) {
        this.base = format;
        this.mimeType = format.sampleMimeType;
        this.subsampleOffsetUs = format.subsampleOffsetUs;
    }

    public Format build() {
        Format.Builder builder = base == null ? new Format.Builder() : base.buildUpon();
        return builder.setSampleMimeType(mimeType).setSubsampleOffsetUs(subsampleOffsetUs).build();
    }
}
