package app.model;

/**
 * Earbud a key belongs to.
 */
public enum EarSide {
    LEFT, RIGHT
}
