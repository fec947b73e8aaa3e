package app.wheel;

/** Text of one wheel picker item. */
public interface WheelFormatter {
    String formatTime(Object value);
}
