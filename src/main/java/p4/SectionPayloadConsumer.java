package p4;

import g4.ExtractorSink;
import o5.ByteReader;
import o5.TimestampCorrector;

/** Reads the sections (program tables) of a transport stream PID. */
public interface SectionPayloadConsumer {
    void init(TimestampCorrector timestampCorrector, ExtractorSink output, TrackIdSource idSource);

    void consume(ByteReader data);
}
