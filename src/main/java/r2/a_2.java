package r2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A screen's view binding under its shrunk name: e() gives the root view of the inflated layout.
 * It is an androidx ViewBinding, whose getRoot() is e().
 */
public interface a_2 extends ViewBinding {

    View e();

    @Override
    default View getRoot() {
        return e();
    }
}
