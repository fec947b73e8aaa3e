package androidx.core.widget;

import android.content.ClipDescription;
import android.net.Uri;

/** Content committed from the keyboard: its URI, description, link, the platform object and its permission. */
public interface k_2 {
    ClipDescription f();

    Object g();

    Uri h();

    void i();

    void k();

    Uri m();
}
