package render;

/**
 * Listener of a media renderer's events, handed with the main-thread handler to
 * app.bus.ActionDispatcher (kind 13), which only keeps it; no member is called on it.
 */
public interface Renderer {
}
