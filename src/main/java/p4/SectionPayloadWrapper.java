package p4;

import o5.ByteReader;

/** The payload reader of a table PID: whole sections go to its consumer. */
public final class SectionPayloadWrapper {
    public final SectionPayloadConsumer consumer;

    public SectionPayloadWrapper(SectionPayloadConsumer consumer) {
        this.consumer = consumer;
    }

    public final void consume(ByteReader section) {
        this.consumer.consume(section);
    }
}
