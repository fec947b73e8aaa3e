// Stand-in for Material's clear-text end icon delegate (a shrunk internal of com.google.android.material.textfield,
// not in material 1.4.0 under this name): only t(boolean), which TaskDispatcher kind 10 calls.
package com.google.android.material.textfield;

import android.view.View;

/** The clear-text end icon of a text field: shown while the field has text and focus. */
public final class c_2 {

    public final View iconView;

    public c_2(View iconView) {
        this.iconView = iconView;
    }

    /** Shows (true) or hides the icon. */
    public void t(boolean visible) {
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
