package p4;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * The state of a transport stream being read: the payload reader per PID (PID 0 is the program
 * association table), the stream type of every elementary PID found in the program maps, and the
 * number of program maps still to read. Mode 2 keeps reading association tables after the first.
 */
public final class TransportStreamExtractor {
    public final int mode;
    public final SparseArray payloadReaders = new SparseArray();
    public final SparseIntArray streamTypes = new SparseIntArray();
    public int remainingProgramMaps;

    public TransportStreamExtractor(int mode) {
        this.mode = mode;
    }
}
