package app.element;

/** An entity kept by a Sink, looked up with Sink.findOptional. */
public interface SinkItem {
}
