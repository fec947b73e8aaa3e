package p1;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A view binding whose root view the code reads as d(). */
public interface a_2 extends ViewBinding {
    View d();

    @Override
    default View getRoot() {
        return d();
    }
}
