package app.player;

/**
 * Marks the objects that take part in the video preview player (its listener list, the plate
 * helper); the preview code checks for this type before using them.
 */
public interface PlayerListener {
}
