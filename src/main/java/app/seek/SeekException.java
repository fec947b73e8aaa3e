package app.seek;

import java.io.IOException;

/** A seek in a media stream failed. */
public class SeekException extends IOException {
    public SeekException(String message) {
        super(message);
    }
}
