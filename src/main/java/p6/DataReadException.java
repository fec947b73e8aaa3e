package p6;

import java.io.IOException;

/** Reading from a data source failed. */
public class DataReadException extends IOException {
    public DataReadException(String message) {
        super(message);
    }
}
