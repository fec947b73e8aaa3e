package loader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens a file as the data a file loader gives, and closes that data again. */
public interface DeviceManager {
    Class<?> getDataClass();

    Object open(File file) throws FileNotFoundException;

    void close(Object data) throws IOException;
}
