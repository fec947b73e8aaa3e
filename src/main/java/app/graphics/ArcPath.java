package app.graphics;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The outline an edge shape draws into: arcs around the origin and straight lines. A negative
 * radius draws the mirrored arc (the edge on the other side).
 */
public final class ArcPath {

    public final Path path = new Path();

    /** Adds the arc of the circle of the given radius around the origin. */
    public void addArc(float radius, float startAngle, float sweepAngle) {
        float r = Math.abs(radius);
        RectF oval = new RectF(-r, -r, r, r);
        path.arcTo(oval, startAngle, radius < 0 ? -sweepAngle : sweepAngle, false);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
