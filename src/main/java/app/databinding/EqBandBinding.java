/*
 * Holds the ten seek bars and ten gain labels of the EQ band panel, pairing band n's sbEqN with
 * tvCurrentGainN. It only stores the views it is given. The EQ settings binding carries it as its
 * icEqAdjust field, which is how that screen reaches the bars.
 */
package app.databinding;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the ten-band EQ panel (layout_eq_band.xml, included as ic_eq_adjust): a seek bar
 * and a current-gain label for each band.
 */
public final class EqBandBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final SeekBar sbEq1;

    /**
     * Fields and parameters run in the text order of their names, so band 10 comes right after
     * band 1, not at the end.
     */
    public final SeekBar sbEq10;

    public final SeekBar sbEq2;

    public final SeekBar sbEq3;

    public final SeekBar sbEq4;

    public final SeekBar sbEq5;

    public final SeekBar sbEq6;

    public final SeekBar sbEq7;

    public final SeekBar sbEq8;

    public final SeekBar sbEq9;

    public final TextView tvCurrentGain1;

    public final TextView tvCurrentGain10;

    public final TextView tvCurrentGain2;

    public final TextView tvCurrentGain3;

    public final TextView tvCurrentGain4;

    public final TextView tvCurrentGain5;

    public final TextView tvCurrentGain6;

    public final TextView tvCurrentGain7;

    public final TextView tvCurrentGain8;

    public final TextView tvCurrentGain9;

    /**
     * Callers must pass bars and labels in that same 1, 10, 2 … 9 order. Every bar is a SeekBar
     * and every label a TextView, so a misplaced argument compiles and silently ties a slider to
     * the wrong band.
     */
    public EqBandBinding(ConstraintLayout rootView, SeekBar sbEq1, SeekBar sbEq10, SeekBar sbEq2, SeekBar sbEq3, SeekBar sbEq4, SeekBar sbEq5, SeekBar sbEq6, SeekBar sbEq7, SeekBar sbEq8, SeekBar sbEq9, TextView tvCurrentGain1, TextView tvCurrentGain10, TextView tvCurrentGain2, TextView tvCurrentGain3, TextView tvCurrentGain4, TextView tvCurrentGain5, TextView tvCurrentGain6, TextView tvCurrentGain7, TextView tvCurrentGain8, TextView tvCurrentGain9) {
        this.rootView = rootView;
        this.sbEq1 = sbEq1;
        this.sbEq10 = sbEq10;
        this.sbEq2 = sbEq2;
        this.sbEq3 = sbEq3;
        this.sbEq4 = sbEq4;
        this.sbEq5 = sbEq5;
        this.sbEq6 = sbEq6;
        this.sbEq7 = sbEq7;
        this.sbEq8 = sbEq8;
        this.sbEq9 = sbEq9;
        this.tvCurrentGain1 = tvCurrentGain1;
        this.tvCurrentGain10 = tvCurrentGain10;
        this.tvCurrentGain2 = tvCurrentGain2;
        this.tvCurrentGain3 = tvCurrentGain3;
        this.tvCurrentGain4 = tvCurrentGain4;
        this.tvCurrentGain5 = tvCurrentGain5;
        this.tvCurrentGain6 = tvCurrentGain6;
        this.tvCurrentGain7 = tvCurrentGain7;
        this.tvCurrentGain8 = tvCurrentGain8;
        this.tvCurrentGain9 = tvCurrentGain9;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
