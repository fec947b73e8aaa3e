package app.container;

import java.io.IOException;

/** The media container's data does not follow its format. */
public class ContainerFormatException extends IOException {
    public ContainerFormatException(String message) {
        super(message);
    }
}
