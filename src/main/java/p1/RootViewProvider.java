package p1;

import android.view.View;

/** Has a root view (a view binding). */
public interface RootViewProvider {
    View getRoot();
}
