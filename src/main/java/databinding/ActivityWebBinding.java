/*
 * Holds a root, an ImageView, a TextView and a WebView. The single root is exposed both through
 * ViewBinding.getRoot() and through e() from a_2, so either interface reaches the same object.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_web.xml: the root and the views the screen uses.
 */
public final class ActivityWebBinding implements ViewBinding, r2.a_2 {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivBack;

    public final android.widget.TextView tvTitle;

    public final android.webkit.WebView webView;

    public ActivityWebBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.webkit.WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot(), widened to View.
     */
    @Override
    public View e() {
        return rootView;
    }
}
