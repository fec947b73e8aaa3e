// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout (AndroidPicker, not
// served): a single wheel of options.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionWheelLayout extends BaseWheelLayout {
    private final WheelView wheel;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = addWheel();
    }

    public void setData(List<?> data) {
        wheel.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheel.setDefaultPosition(position);
    }

    public WheelView getWheelView() {
        return wheel;
    }
}
