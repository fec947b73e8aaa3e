package camera;

/** The metadata of one camera capture result: its tags, timestamp and 3A states. */
public interface LocationListener {
    Tags getTags();

    long getTimestamp();

    AfState getAfState();

    AeState getAeState();

    AwbState getAwbState();
}
