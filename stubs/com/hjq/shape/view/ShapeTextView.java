// Stand-in for com.hjq.shape.view.ShapeTextView (getActivity ShapeView, not served): a plain AppCompatTextView. The
// library's shape_* attributes are not read; the background comes from android:background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeTextView extends androidx.appcompat.widget.AppCompatTextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
