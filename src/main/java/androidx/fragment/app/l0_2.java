package androidx.fragment.app;

import android.view.MenuItem;

/** A menu provider registered with a menu host: a handles a selected menu item (o returns true when it did). */
public final class l0_2 {
    public interface Provider {
        boolean o(MenuItem item);
    }

    public final Provider a;

    public l0_2(Provider a) {
        this.a = a;
    }
}
