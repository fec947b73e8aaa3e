package c6;

import c5.StreamParseException;

/** None of the extractors recognised the stream's format. */
public class UnreadableStreamException extends StreamParseException {
    public UnreadableStreamException(String message) {
        super(message);
    }
}
