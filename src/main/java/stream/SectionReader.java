package stream;

import extractor.ExtractorSink;
import media.ByteReader;
import media.TimestampShifter;

/** Reads the payload of one section of a media stream into a track. */
public interface SectionReader {
    void init(TimestampShifter shifter, ExtractorSink sink, SpeakerController speakerController);

    void consume(ByteReader data);
}
