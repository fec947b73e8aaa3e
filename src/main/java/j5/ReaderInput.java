package j5;

import java.io.EOFException;
import java.io.IOException;

import p6.DataReader;

/** Extractor input over a data reader: position in the stream, its length, and a peek position. */
public final class ReaderInput implements Position {
    public final DataReader reader;
    public final long length;
    public long position;
    public int peekPosition;

    public ReaderInput(DataReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
    }

    @Override
    public long getPosition() {
        return position;
    }

    public long getLength() {
        return length;
    }

    /** Reads exactly length bytes into target, moving the position. */
    public void readFully(byte[] target, int offset, int length) throws IOException {
        int done = 0;
        while (done < length) {
            int read = reader.read(target, offset + done, length - done);
            if (read == -1) {
                throw new EOFException();
            }
            done += read;
        }
        position += length;
    }
}
