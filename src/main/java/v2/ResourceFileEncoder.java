package v2;

/** A FileEncoder of decoded resources that also says how it caches (its encode strategy). */
public interface ResourceFileEncoder extends FileEncoder {
    int getEncodeStrategy(EncodeOptions options);
}
