/*
 * Declares a started and a stopped callback, each receiving a k0_2 instance.
 */
package app.compat;

import androidx.fragment.app.k0_2;

public interface FragmentLifecycleCallbacks {
    void onFragmentStarted(k0_2 listener);

    void onFragmentStopped(k0_2 listener);
}
