package app.codec;

/** The platform could not be asked what a codec supports. */
public final class CodecQueryException extends Exception {
    public CodecQueryException(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
