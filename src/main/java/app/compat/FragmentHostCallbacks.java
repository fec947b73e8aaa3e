/*
 * Declares two callbacks: one taking a ValueConsumer, the other a k0_2 instance.
 */
package app.compat;

import androidx.fragment.app.k0_2;

import app.util.ValueConsumer;

public interface FragmentHostCallbacks {
    void onFragmentAttached(ValueConsumer consumer);

    void onFragmentDetached(k0_2 listener);
}
