/*
 * Holds the shared drawing settings for ShapeDrawable instances: alpha, tints and tint mode, paint
 * style, radius, scale, offset, rotation, insets, padding, shadow and a FrameParser. newDrawable
 * builds a ShapeDrawable on this state and marks it mutated. The copy constructor takes every
 * field from another state, sharing object references except padding, which gets its own Rect.
 */
package app.graphics;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import shadow.Shadow;

public class ShapeDrawableState extends Drawable.ConstantState {
    public int alpha;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public boolean mutated;
    public Paint.Style paintStyle;
    public Rect padding;
    public float radius;
    public float rotation;
    public Shadow shadow;
    /**
     * Scale factors start at 1 and offsets at 0 unless a constructor or caller changes them.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public FrameParser state = null;
    public ColorStateList tintList = null;
    public ColorStateList iconTintList = null;
    public ColorStateList strokeTintList = null;
    public ColorStateList rippleTintList = null;
    /**
     * Tint mode defaults to SRC_IN, and all four tint lists start null.
     */
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    /**
     * A fresh state: alpha 255, no rotation or insets, FILL_AND_STROKE paint, no shadow or
     * padding, radius 0, and the given FrameParser.
     */
    public ShapeDrawableState(FrameParser frameParser) {
        int i = 255;
        this.alpha = i;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.rotation = 0.0f;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.mutated = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.state = frameParser;
        this.shadow = null;
        this.padding = null;
    }

    @Override
    public final int getChangingConfigurations() {
        // Returns 0, declaring no configuration changes that affect this state.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // The new drawable is built on this same state object, and mutated is set on it after
        // construction.
        ShapeDrawable shapeDrawable = new ShapeDrawable(this);
        shapeDrawable.mutated = true;
        return shapeDrawable;
    }

    /**
     * Copies every field from the source; the parser, shadow and color lists are shared references
     * rather than copies.
     */
    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        this.alpha = 255;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.rotation = 0.0f;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.mutated = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.state = shapeDrawableState.state;
        this.shadow = shapeDrawableState.shadow;
        this.radius = shapeDrawableState.radius;
        this.tintList = shapeDrawableState.tintList;
        this.iconTintList = shapeDrawableState.iconTintList;
        this.tintMode = shapeDrawableState.tintMode;
        this.rippleTintList = shapeDrawableState.rippleTintList;
        this.alpha = shapeDrawableState.alpha;
        this.scaleX = shapeDrawableState.scaleX;
        this.insetRight = shapeDrawableState.insetRight;
        this.insetLeft = shapeDrawableState.insetLeft;
        this.mutated = shapeDrawableState.mutated;
        this.scaleY = shapeDrawableState.scaleY;
        this.offsetX = shapeDrawableState.offsetX;
        this.offsetY = shapeDrawableState.offsetY;
        this.rotation = shapeDrawableState.rotation;
        this.insetTop = shapeDrawableState.insetTop;
        this.insetBottom = shapeDrawableState.insetBottom;
        this.strokeTintList = shapeDrawableState.strokeTintList;
        this.paintStyle = shapeDrawableState.paintStyle;
        // Padding gets its own Rect, so later edits to it do not reach the source; a null source
        // padding stays null.
        if (shapeDrawableState.padding != null) {
            this.padding = new Rect(shapeDrawableState.padding);
        }
    }
}
