package app.graphics;

/**
 * The look of a shape drawable: the radius of its corners (top left, top right, bottom right,
 * bottom left).
 */
public final class FrameParser {

    public final float[] cornerRadii = new float[4];

    public FrameParser(float cornerRadius) {
        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = cornerRadius;
        }
    }

    /** The radii as Path.addRoundRect takes them (x and y per corner). */
    public float[] radiiForPath() {
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = cornerRadii[i];
            radii[2 * i + 1] = cornerRadii[i];
        }
        return radii;
    }
}
