package consumer;

/** Accepts one result. */
public interface ResultConsumer {
    void accept(Object result);
}
