package q6;

import java.io.IOException;

/** The media cache could not be read or written. */
public class CacheAccessException extends IOException {
    public CacheAccessException(String message) {
        super(message);
    }
}
