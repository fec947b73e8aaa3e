/*
 * A c0_2 callback whose int picks the behaviour. With 0 it drives a v_2 fragment's P text and S
 * enabled state. Any other value makes it a relay that repeats each call on every c0_2 in a w_2's
 * c.
 */
package com.google.android.material.datepicker;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

public final class u_2 extends c0_2 {

    public final int a;
    public final Fragment b;

    public u_2(Fragment fragment, int i) {
        super();
        this.a = i;
        this.b = fragment;
    }

    @Override
    public void a() {
        switch (a) {
            case 0:
                v_2 fragment = (v_2) this.b;
                // In case 0, a() disables S regardless of n().
                fragment.S.setEnabled(false);
                break;
            default:
                w_2 selector = (w_2) this.b;
                // Calls go to the listeners in iteration order, with no filtering.
                Iterator iterator = selector.c.iterator();
                while (iterator.hasNext()) {
                    ((c0_2) iterator.next()).a();
                }
                break;
        }
    }

    @Override
    public void b(Object data) {
        switch (a) {
            case 0:
                v_2 fragment = (v_2) this.b;
                String selectionDisplayText =
                        fragment.n().b(fragment.getContext());
                // The text comes from getContext(), but the description uses requireContext(),
                // which throws IllegalStateException when the fragment is detached.
                fragment.P.setContentDescription(
                        fragment.n().a(fragment.requireContext()));
                fragment.P.setText(selectionDisplayText);
                // S is enabled exactly when n().h() returns true, and disabled otherwise.
                fragment.S.setEnabled(fragment.n().h());
                break;
            default:
                w_2 selector = (w_2) this.b;
                // The data object is passed unchanged to each listener in c.
                Iterator iterator = selector.c.iterator();
                while (iterator.hasNext()) {
                    ((c0_2) iterator.next()).b(data);
                }
                break;
        }
    }
}
