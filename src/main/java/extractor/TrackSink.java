package extractor;

import com.google.android.exoplayer2.Format;

import media.ByteReader;

/** Receives the format and the samples of one track. */
public interface TrackSink {
    void format(Format format);

    void sampleData(ByteReader data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
