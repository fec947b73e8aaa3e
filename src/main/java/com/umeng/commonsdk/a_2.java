package com.umeng.commonsdk;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.device.listener.DeviceUiUpdater;

import com.selviro.yinpage.ui.fragment.DeviceFragment;

/**
 * Small text helpers of the app: colour a label from a colour resource, join texts (g, h, j, k),
 * a number as text (v), and observe the device page's live values (o).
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

    /** The two texts joined (first then second). */
    public static String g(String first, String second) {
        return first + second;
    }

    /** The three texts joined in order. */
    public static String h(String first, String second, String third) {
        return first + second + third;
    }

    /** The number as text (decimal). */
    public static String v(int value) {
        return String.valueOf(value);
    }

    /** A builder holding first then second, for the caller to finish. */
    public static StringBuilder k(String first, String second) {
        return j(first, second);
    }

    /**
     * Observes one of the device page's live values for as long as the owner lives. The kind picks
     * the DeviceUiUpdater branch (and the value type it expects): 0 connection, 10 name, 14
     * battery, 15 voice mode, 16 ANC mode, 17 EQ mode, 18 volume, 19 playing, 20 clean, 21 firmware
     * version, 6 custom EQ, ...; kinds without a branch (1, the popup live) are the popup info.
     */
    public static void o(LifecycleOwner owner, int kind, LiveData live, DeviceFragment fragment) {
        if (live != null) {
            live.observe(owner, new DeviceUiUpdater(fragment, kind));
        }
    }
}
