package app.model;

/**
 * Call handling a key gesture can be set to.
 */
public enum CallAction {
    ANSWER, REJECT, HANG_UP
}
