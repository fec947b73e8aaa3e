package p0;

/**
 * A widget of the layout solver: its size, how each dimension is set (behaviour 3 = match
 * constraints), the ratio and the baseline.
 */
public class LayoutWidget {
    /** Horizontal and vertical dimension behaviour. */
    public int[] dimensionBehaviors = new int[2];
    public int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
