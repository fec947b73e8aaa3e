package app.extractor;

import androidx.appcompat.app.o0_2;

import java.io.EOFException;
import java.io.InterruptedIOException;

import app.container.ContainerFormatException;
import app.seek.SeekException;
import app.stream.StreamReadException;

/** Finds where a timestamp lies in a stream during a binary search seek. */
public interface TimestampSearcher {
    o0_2 searchTimestamp(InputReader input, long targetTimestamp) throws EOFException, InterruptedIOException, ContainerFormatException, StreamReadException, SeekException;

    void onSeekFinished();
}
