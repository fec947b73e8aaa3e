/*
 * Draws a rounded rectangle from a ShapeDrawableState. Each draw rebuilds the path from the bounds
 * minus the state's insets. It colours the fill and stroke paints from the state's tint lists for
 * the current drawable state, then applies offset, rotation and scale. The state is returned as
 * the ConstantState and is shared until mutate copies it. Until then, setters such as setAlpha
 * change every drawable that shares it.
 */
package app.graphics;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded shape filled with the tint of its state (and stroked with the stroke tint), inset,
 * scaled, rotated and offset as the state says, with the state's shadow under it.
 */
public final class ShapeDrawable extends Drawable {

    public ShapeDrawableState state;
    public boolean mutated;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bounds = new RectF();

    public ShapeDrawable(ShapeDrawableState state) {
        this.state = state;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Insets shrink the bounds: for example, bounds 0,0,100,50 with every inset 4 give
        // 4,4,96,46.
        bounds.set(b.left + state.insetLeft, b.top + state.insetTop, b.right - state.insetRight, b.bottom - state.insetBottom);
        path.reset();
        // Per-corner radii from the nested corner object take precedence over the single radius.
        if (state.state != null) {
            path.addRoundRect(bounds, state.state.radiiForPath(), Path.Direction.CW);
        } else {
            path.addRoundRect(bounds, state.radius, state.radius, Path.Direction.CW);
        }
        int[] drawableState = getState();
        fillPaint.setColor(colorFor(state.tintList, drawableState, Color.TRANSPARENT));
        // Scales the tint's own alpha by the state alpha: tint alpha 200 with state alpha 128
        // gives 200*128/255 = 100.
        fillPaint.setAlpha(fillPaint.getAlpha() * state.alpha / 255);
        if (state.shadow != null) {
            fillPaint.setShadowLayer(state.shadow.radius, state.shadow.dx, state.shadow.dy, state.shadow.color);
        } else {
            fillPaint.clearShadowLayer();
        }
        int save = canvas.save();
        // Rotation and scale pivot on the inset rectangle's centre, so the shape turns and grows
        // in place and is then shifted by the offset.
        canvas.translate(state.offsetX, state.offsetY);
        canvas.rotate(state.rotation, bounds.centerX(), bounds.centerY());
        canvas.scale(state.scaleX, state.scaleY, bounds.centerX(), bounds.centerY());
        // A STROKE style skips the fill, a FILL style skips the stroke, and any other style draws
        // both, fill first.
        if (state.paintStyle != Paint.Style.STROKE) {
            canvas.drawPath(path, fillPaint);
        }
        // Without a stroke tint list nothing is stroked, even when the style asks for a stroke.
        if (state.paintStyle != Paint.Style.FILL && state.strokeTintList != null) {
            strokePaint.setColor(colorFor(state.strokeTintList, drawableState, Color.TRANSPARENT));
            strokePaint.setAlpha(strokePaint.getAlpha() * state.alpha / 255);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restoreToCount(save);
    }

    private static int colorFor(ColorStateList list, int[] drawableState, int fallback) {
        return list == null ? fallback : list.getColorForState(drawableState, list.getDefaultColor());
    }

    @Override
    public boolean getPadding(Rect padding) {
        if (state.padding != null) {
            padding.set(state.padding);
            return true;
        }
        return super.getPadding(padding);
    }

    @Override
    public boolean isStateful() {
        return (state.tintList != null && state.tintList.isStateful())
                || (state.strokeTintList != null && state.strokeTintList.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        invalidateSelf();
        // Reports a change only when a tint list depends on state, although it invalidates in
        // every case.
        return isStateful();
    }

    @Override
    public Drawable mutate() {
        if (!mutated) {
            // Copies the state once, so later setters no longer affect drawables that shared it.
            state = new ShapeDrawableState(state);
            mutated = true;
        }
        return this;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
