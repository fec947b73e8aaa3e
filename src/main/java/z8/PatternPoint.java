package z8;

/** A point of a found barcode pattern, in image coordinates. */
public class PatternPoint {
    public final float x;
    public final float y;

    public PatternPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
