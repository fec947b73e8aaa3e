// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout (AndroidPicker, not
// served): a row of WheelViews with optional labels; the style setters apply to every wheel.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseWheelLayout extends LinearLayout {
    protected final List<WheelView> wheels = new ArrayList<>();
    protected final List<TextView> labels = new ArrayList<>();
    private boolean curtainEnabled;
    private int curtainColor = 0x22000000;
    private float curtainRadius;
    private int curtainCorner;
    private int textColor = Color.BLACK;

    public BaseWheelLayout(Context context) {
        this(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** True when the device speaks Chinese, the language of the library's default labels. */
    protected static boolean chinese() {
        return Locale.getDefault().getLanguage().equals("zh");
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        wheels.add(wheel);
        return wheel;
    }

    protected TextView addLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(textColor);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labels.add(label);
        return label;
    }

    // The platform wheel draws every row in one style, so the "selected" size and colour go to
    // the wheels and the plain ones to the labels beside them.

    public void setTextSize(float px) {
        for (TextView l : labels) {
            l.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setSelectedTextSize(float px) {
        for (WheelView w : wheels) {
            w.setTextSizeValue(px);
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        for (TextView l : labels) {
            l.setTextColor(color);
        }
    }

    public void setSelectedTextColor(int color) {
        for (WheelView w : wheels) {
            w.setTextColorValue(color);
        }
    }

    /** The platform wheel has no bold setting; the labels beside the wheels take it. */
    public void setSelectedTextBold(boolean bold) {
        for (TextView l : labels) {
            l.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setVisibleItemCount(int count) {
        for (WheelView w : wheels) {
            w.setVisibleItemCount(count);
        }
    }

    public void setIndicatorEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29) {
            for (WheelView w : wheels) {
                w.setSelectionDividerHeight(enabled ? Math.round(getResources().getDisplayMetrics().density) : 0);
            }
        }
    }

    public void setAtmosphericEnabled(boolean enabled) {
        for (WheelView w : wheels) {
            w.setFadingEdgeLength(enabled ? Math.round(24 * getResources().getDisplayMetrics().density) : 0);
            w.setVerticalFadingEdgeEnabled(enabled);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        applyCurtain();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        applyCurtain();
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
        applyCurtain();
    }

    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
        applyCurtain();
    }

    private void applyCurtain() {
        // corner 0 means square ends; any other corner setting rounds them
        for (WheelView w : wheels) {
            w.setCurtain(curtainEnabled, curtainColor, curtainCorner == 0 ? 0 : curtainRadius);
        }
    }
}
