package app.model;

/**
 * Gesture on an earbud key.
 */
public enum ClickType {
    CLICK, DOUBLE_CLICK, TRIPLE_HIT, LONG_PRESS
}
