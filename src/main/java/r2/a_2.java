package r2;

import android.view.View;

/** A screen's view binding: e() gives the root view of the inflated layout. */
public interface a_2 {

    View e();
}
