// Stand-in for com.lihang.ShadowLayout (lihangleo ShadowLayout, not served): a FrameLayout that
// casts a shadow through the platform's elevation instead of drawing one itself.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getElevation() == 0) {
            setElevation(4 * context.getResources().getDisplayMetrics().density);
        }
    }
}
