package app.codec;

/** Rates how well a codec handles a format: 1 it does, 0 it does not, -1 it could not be asked. */
public interface FormatChecker {
    int checkFormat(Object codec);
}
