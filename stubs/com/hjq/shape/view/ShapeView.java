// Stand-in for com.hjq.shape.view.ShapeView (getActivity ShapeView, not served): a plain View. The
// library's shape_* attributes are not read; the background comes from android:background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeView extends android.view.View {
    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
