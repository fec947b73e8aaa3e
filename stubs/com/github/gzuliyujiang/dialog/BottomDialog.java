// Stand-in for com.github.gzuliyujiang.dialog.BottomDialog (AndroidPicker, not served): a dialog
// pinned to the bottom of the screen at full width. Subclasses build the content in b(), set up
// its views in d() and load their data in c(); fields a and b hold the activity and the content.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BottomDialog extends Dialog {
    protected final Activity a;
    protected View b;

    public BottomDialog(Activity activity) {
        super(activity);
        this.a = activity;
    }

    /** Creates the content view. */
    protected abstract View b();

    /** Loads the data shown by the content view. */
    protected abstract void c();

    /** Finds and sets up the views of the content. */
    protected abstract void d();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        b = b();
        setContentView(b);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        d();
        c();
    }
}
