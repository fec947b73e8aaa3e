package c5;

import java.io.IOException;

/** The media stream's data could not be parsed. */
public class StreamParseException extends IOException {
    public StreamParseException(String message) {
        super(message);
    }
}
