package app.ui.preview;

/**
 * Told what the user does on a media preview page: a tap (toggles the title and bottom bars) or a
 * long press (offers to save the media).
 */
public interface PreviewEventListener {
    void onTap();

    void onLongPress();
}
