package app.decode;

import android.graphics.drawable.AnimatedImageDrawable;

/** A decoded drawable handed to the image loader (kind 2: an animated image). */
public final class DrawableResource {
    public final int kind;
    public final AnimatedImageDrawable drawable;

    public DrawableResource(int kind, AnimatedImageDrawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }

    public AnimatedImageDrawable get() {
        return drawable;
    }

    /** Bytes held: width x height x 4, two frames. */
    public int getSize() {
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 * 2;
    }
}
