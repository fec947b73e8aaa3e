// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout (AndroidPicker, not
// served): three linked wheels filled from a LinkageProvider; choosing in one wheel refills the
// ones after it. Field h is the loading indicator shown while data is being read.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class LinkageWheelLayout extends FrameLayout {
    public final ProgressBar h;
    private final Row row;
    private LinkageProvider provider;

    /** The row of three wheels, which carries the shared style setters. */
    private static final class Row extends BaseWheelLayout {
        final WheelView first = addWheel();
        final WheelView second = addWheel();
        final WheelView third = addWheel();

        Row(Context context) {
            super(context);
        }
    }

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new Row(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        h = new ProgressBar(context);
        h.setVisibility(GONE);
        addView(h, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        row.first.setOnValueChangedListener((p, o, n) -> fillSecond());
        row.second.setOnValueChangedListener((p, o, n) -> fillThird());
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        row.first.setData(provider.provideFirstData());
        fillSecond();
    }

    private void fillSecond() {
        if (provider != null) {
            row.second.setData(provider.linkageSecondData(Math.max(0, row.first.getCurrentPosition())));
            fillThird();
        }
    }

    private void fillThird() {
        if (provider != null) {
            row.third.setData(provider.linkageThirdData(Math.max(0, row.first.getCurrentPosition()),
                    Math.max(0, row.second.getCurrentPosition())));
        }
    }

    public void setCurtainRadius(float radius) {
        row.setCurtainRadius(radius);
    }

    public WheelView getFirstWheelView() {
        return row.first;
    }

    public WheelView getSecondWheelView() {
        return row.second;
    }

    public WheelView getThirdWheelView() {
        return row.third;
    }
}
