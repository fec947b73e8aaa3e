package j5;

import java.io.EOFException;
import java.io.InterruptedIOException;

import c5.StreamParseException;
import p6.DataReadException;

/** Reads one container format: sniff() tells whether the input is in it, init() sets the output. */
public interface StreamExtractor {
    boolean sniff(ReaderInput input) throws EOFException, InterruptedIOException, StreamParseException, DataReadException;

    void init(ExtractorSink output);
}
