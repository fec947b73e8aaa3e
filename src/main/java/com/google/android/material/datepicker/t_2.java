package com.google.android.material.datepicker;

import android.view.View;

import util.Errors;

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
            // i(false, false) is reached only when s is empty.
            case 0:
                Iterator iterator = b.s.iterator();
                if (iterator.hasNext()) {
                    Errors.report(iterator.next());
                    b.n().l();
                    throw null;
                }
                b.i(false, false);
                break;
            default:
                // Every listener in t runs with the clicked view, in iteration order, before
                // i(false, false) is called.
                Iterator clickListeners = b.t.iterator();
                while (clickListeners.hasNext()) {
                    ((View.OnClickListener) clickListeners.next()).onClick(view);
                }
                b.i(false, false);
                break;
        }
    }
}
