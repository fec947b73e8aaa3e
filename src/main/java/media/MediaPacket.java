package media;

/** A media sample handed between the loader stages. */
public final class MediaPacket {
    public final byte[] data;

    public MediaPacket(byte[] data) {
        this.data = data;
    }
}
