package image;

/** An encoded image handed between the loader stages. */
public final class ImagePacket {
    public final byte[] data;

    public ImagePacket(byte[] data) {
        this.data = data;
    }
}
