// Stand-in for Material's dropdown-menu end icon delegate (a shrunk internal of com.google.android.material.textfield,
// not in material 1.4.0 under this name): h (the dropdown), m (icon shown open), t(boolean) - TaskDispatcher kind 11.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** The dropdown end icon of an exposed-dropdown text field; its arrow shows whether the popup is open. */
public final class j_2 {

    public final AutoCompleteTextView h;

    public final View iconView;

    /** Whether the icon shows the popup as open. */
    public boolean m;

    public j_2(AutoCompleteTextView h, View iconView) {
        this.h = h;
        this.iconView = iconView;
    }

    /** Turns the arrow to the open (true) or closed state. */
    public void t(boolean open) {
        iconView.setActivated(open);
    }
}
