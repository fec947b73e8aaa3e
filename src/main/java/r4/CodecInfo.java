package r4;

/** A media decoder known to the device, by its name. */
public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
