// Stand-in for com.github.gzuliyujiang.wheelview.widget.WheelView (AndroidPicker, not served): a
// scrolling wheel of items built on the platform NumberPicker. Items show their TextProvider text,
// else toString(). A "curtain" band can be drawn behind the selected row.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    /** Formats an item for display, e.g. a number as two digits. */
    public interface Formatter {
        String format(Object item);
    }

    private final List<Object> data = new ArrayList<>();
    private final Paint curtainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF band = new RectF();
    private Formatter formatter;
    private boolean curtainEnabled;
    private float curtainRadius;
    private int visibleItemCount = 3;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWillNotDraw(false);
        setData(new ArrayList<>());
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        setData(new ArrayList<>(data), getCurrentPosition());
    }

    public void setData(List<?> items) {
        setData(items, 0);
    }

    /** Replaces the items and selects the one at position (kept inside the list). */
    public void setData(List<?> items, int position) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        String[] shown = new String[Math.max(1, data.size())];
        shown[0] = "";
        for (int i = 0; i < data.size(); i++) {
            shown[i] = text(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setValue(Math.max(0, Math.min(shown.length - 1, position)));
    }

    private String text(Object item) {
        if (formatter != null) {
            return formatter.format(item);
        }
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return String.valueOf(item);
    }

    public int getCurrentPosition() {
        return data.isEmpty() ? -1 : getValue();
    }

    /** The selected item, or null when the wheel is empty. */
    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(getValue());
    }

    public void setDefaultPosition(int position) {
        if (!data.isEmpty()) {
            setValue(Math.max(0, Math.min(data.size() - 1, position)));
        }
    }

    public void setTextColorValue(int color) {
        // NumberPicker.setTextColor exists only from API 29, so on older devices this call leaves
        // the colour unchanged, unlike the library's wheel, which is a view that draws its own
        // items and applies the colour on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }

    public void setTextSizeValue(float px) {
        // As with the colour, NumberPicker.setTextSize exists only from API 29, so on older
        // devices the size stays as it was, unlike the library's wheel.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextSize(px);
        }
    }

    public void setCurtain(boolean enabled, int color, float radius) {
        curtainEnabled = enabled;
        curtainPaint.setColor(color);
        curtainRadius = radius;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (curtainEnabled) {
            float row = (float) getHeight() / visibleItemCount;
            band.set(0, (getHeight() - row) / 2, getWidth(), (getHeight() + row) / 2);
            canvas.drawRoundRect(band, curtainRadius, curtainRadius, curtainPaint);
        }
        super.onDraw(canvas);
    }
}
