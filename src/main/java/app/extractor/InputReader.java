package app.extractor;

import java.io.EOFException;
import java.io.InterruptedIOException;

/** Input of a media extractor: a position in the stream, its length and peeking ahead. */
public interface InputReader {
    long getPosition();

    /** The stream length, or -1 when unknown. */
    long getLength();

    /** Copies the next length bytes into target from offset without moving the position. */
    void peekFully(int offset, int length, byte[] target) throws EOFException, InterruptedIOException;
}
