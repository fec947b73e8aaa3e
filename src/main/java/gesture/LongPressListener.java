package gesture;

/** Told about a long press on a preview item. */
public interface LongPressListener {
    void onLongPress();
}
