package com.umeng.commonsdk;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Small text helpers of the device pages: colour a label from a colour resource, and start a
 * message from alternating text and numbers.
 */
public final class a_2 {
    private a_2() {
    }

    /** Sets the text colour of the view to the colour resource, resolved in the fragment's context. */
    public static void n(Fragment fragment, int colorRes, TextView view) {
        view.setTextColor(fragment.requireContext().getColor(colorRes));
    }

    /** Appends every part in order and returns the builder for the caller to finish. */
    public static StringBuilder j(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
