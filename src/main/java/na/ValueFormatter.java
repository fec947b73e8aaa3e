package na;

/** Turns a value of a picker wheel into the text it shows. */
public interface ValueFormatter {
    String format(Object value);
}
