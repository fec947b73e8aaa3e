// Stand-in for com.daasuu.bl.BubbleLayout (daasuu BubbleLayout, not served): a FrameLayout drawn as
// a speech bubble, a rounded white box with a small arrow on one edge. c() puts the arrow on the
// top edge, d(px) sets its distance from the left.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final float density;
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornerRadius;
    private boolean arrowOnTop;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 12 * density;
        arrowHeight = 8 * density;
        cornerRadius = 8 * density;
        arrowPosition = 12 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    /** Puts the arrow on the top edge; the content moves down below it. */
    public void c() {
        if (!arrowOnTop) {
            arrowOnTop = true;
            setPadding(getPaddingLeft(), getPaddingTop() + (int) arrowHeight, getPaddingRight(), getPaddingBottom());
        }
        invalidate();
    }

    /** Sets the arrow's distance from the left edge, in px. */
    public void d(float position) {
        arrowPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = arrowOnTop ? arrowHeight : 0;
        box.set(0, top, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        if (arrowOnTop) {
            float x = Math.max(cornerRadius, Math.min(getWidth() - cornerRadius - arrowWidth, arrowPosition));
            path.moveTo(x, top);
            path.lineTo(x + arrowWidth / 2, 0);
            path.lineTo(x + arrowWidth, top);
            path.close();
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
