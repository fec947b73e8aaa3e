package shadow;

/** The shadow under a shape drawable: its colour, blur radius and offset. */
public final class Shadow {
    public final int color;
    public final float radius;
    public final float dx;
    public final float dy;

    public Shadow(int color, float radius, float dx, float dy) {
        this.color = color;
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
    }
}
