package o5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** The output stream of an atomic file write: flush also syncs the data to the disk. */
public final class SafeFileOutputStream extends FileOutputStream {
    public SafeFileOutputStream(File file) throws FileNotFoundException {
        super(file);
    }

    @Override
    public final void flush() throws IOException {
        super.flush();
        getFD().sync();
    }
}
