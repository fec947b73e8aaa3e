/*
 * Passes sign times width with 180 and 90 to the path's addArc, then draws a line to (sign·width,
 * 0), because sin 90° is 1 and sin 0° is 0.
 */
package app.graphics;

import com.bumptech.glide.d_2;

public final class ArcShape extends d_2 {
    @Override
    public final void t(float sign, float width, ArcPath path) {
        path.addArc(sign * width, 180.0f, 90.0f);
        path.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * width * sign), (float) (Math.sin(Math.toRadians(0.0f)) * width * sign));
    }

    protected ArcShape() {
        super(0);
    }
}
