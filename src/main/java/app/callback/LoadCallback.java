package app.callback;

/** Whoever a media load task reports to: a media info listener, or the picker that started it. */
public interface LoadCallback {
}
