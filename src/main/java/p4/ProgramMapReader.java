package p4;

import g4.ExtractorSink;
import o5.ByteReader;
import o5.TimestampCorrector;

/**
 * Reads the program map table of one program: every elementary stream (its type and PID) is noted
 * in the extractor and handed to the output as a new track.
 */
public final class ProgramMapReader implements SectionPayloadConsumer {
    public final TransportStreamExtractor extractor;
    public final int pid;
    public ExtractorSink output;
    public TrackIdSource idSource;

    public ProgramMapReader(TransportStreamExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }

    @Override
    public final void init(TimestampCorrector timestampCorrector, ExtractorSink output, TrackIdSource idSource) {
        this.output = output;
        this.idSource = idSource;
    }

    @Override
    public final void consume(ByteReader data) {
        // Table id 2 with the section syntax bit; anything else is not a program map.
        if (data.readUnsignedByte() != 2) {
            return;
        }
        int lengthHigh = data.readUnsignedByte();
        if ((lengthHigh & 0x80) == 0) {
            return;
        }
        int sectionLength = ((lengthHigh & 0x0F) << 8) | data.readUnsignedByte();
        int sectionEnd = data.position + sectionLength - 4;
        // program number, version, section numbers, PCR PID
        data.skipBytes(7);
        int programInfoLength = ((data.readUnsignedByte() & 0x0F) << 8) | data.readUnsignedByte();
        data.skipBytes(programInfoLength);
        while (data.position + 5 <= Math.min(sectionEnd, data.limit)) {
            int streamType = data.readUnsignedByte();
            int elementaryPid = ((data.readUnsignedByte() & 0x1F) << 8) | data.readUnsignedByte();
            int esInfoLength = ((data.readUnsignedByte() & 0x0F) << 8) | data.readUnsignedByte();
            data.skipBytes(esInfoLength);
            if (this.extractor.streamTypes.indexOfKey(elementaryPid) < 0) {
                this.extractor.streamTypes.put(elementaryPid, streamType);
                if (this.output != null && this.idSource != null) {
                    this.output.onTrack(this.idSource.next(), streamType);
                }
            }
        }
        // This program's map is read: it is dropped except in mode 2.
        this.extractor.remainingProgramMaps--;
        if (this.extractor.mode != 2) {
            this.extractor.payloadReaders.remove(this.pid);
        }
    }
}
