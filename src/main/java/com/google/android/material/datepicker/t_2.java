/*
 * Click listener bound to a v_2 fragment. Code 0 hands b.n().l() to each listener in b.s, and any
 * other code forwards the clicked view to each listener in b.t. Both paths then call b.i(false,
 * false).
 */
package com.google.android.material.datepicker;

import android.view.View;

import java.util.Iterator;

public final class t_2 implements View.OnClickListener {

    public final int a;
    public final v_2 b;

    public t_2(v_2 fragment, int type) {
        this.a = type;
        this.b = fragment;
    }

    public void onClick(View view) {
        switch (this.a) {
            // Every positive-button listener in s gets the selection before i(false, false).
            case 0:
                Iterator iterator = b.s.iterator();
                while (iterator.hasNext()) {
                    ((MaterialPickerOnPositiveButtonClickListener) iterator.next()).onPositiveButtonClick(b.n().l());
                }
                b.i(false, false);
                break;
            // Every listener in b.t receives the same clicked view, in iteration order, before
            // i(false, false) runs.
            default:
                Iterator clickListeners = b.t.iterator();
                while (clickListeners.hasNext()) {
                    ((View.OnClickListener) clickListeners.next()).onClick(view);
                }
                b.i(false, false);
                break;
        }
    }
}
