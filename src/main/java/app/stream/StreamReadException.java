package app.stream;

import java.io.IOException;

/** Reading a media stream failed. */
public class StreamReadException extends IOException {
    public StreamReadException(String message) {
        super(message);
    }
}
