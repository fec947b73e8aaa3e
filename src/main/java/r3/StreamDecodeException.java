package r3;

import java.io.IOException;

/** A media sample could not be decoded. */
public class StreamDecodeException extends IOException {
    public StreamDecodeException(String message) {
        super(message);
    }
}
