/*
 * Tracks the equalizer sliders of EqSettingsActivity, with one listener per slider and the variant
 * giving its band. While a slider moves, its band's gain label is rewritten with
 * EqSettingsActivity.formatGain. Only when the finger lifts does the whole set, as
 * EqSettingsActivity.getEqValues collects it from the activity, go to applyEq. This keeps the
 * labels live during a drag while the values are sent once per gesture rather than on every
 * progress step.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.selviro.yinpage.ui.EqSettingsActivity;

import app.databinding.EqSettingsBinding;

/**
 * Bands are numbered from 0: variant 0 drives tvCurrentGain1, and so on up to variant 8, which
 * drives tvCurrentGain9.
 */
public final class EqSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int variant;

    public final EqSettingsActivity activity;

    public EqSeekBarListener(EqSettingsActivity eqSettingsActivity, int variant) {
        this.variant = variant;
        this.activity = eqSettingsActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int variant = this.variant;
        EqSettingsActivity eqSettingsActivity = this.activity;
        switch (variant) {
            // The raw progress goes through formatGain, and the result through String.valueOf,
            // before it becomes label text.
            case 0: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain1.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
            case 1: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain2.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
            case 2: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain3.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
            case 3: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain4.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
            case 4: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain5.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
            case 5: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain6.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
            case 6: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain7.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
            case 7: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain8.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
            case 8: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain9.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
            // Variant 9, and any value above 8 or below 0, lands here and updates tvCurrentGain10.
            default: {
                int defaultValue = EqSettingsActivity.DEFAULT_VALUE;
                ((EqSettingsBinding) eqSettingsActivity.binding).icEqAdjust.tvCurrentGain10.setText(String.valueOf(EqSettingsActivity.formatGain(progress)));
                return;
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Every branch makes the same call, so which band moved makes no difference here. Each
        // release applies the full set that getEqValues returns, so a change to one band is sent
        // together with the current values of the others.
        switch (this.variant) {
            case 0:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
            case 1:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
            case 2:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
            case 3:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
            case 4:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
            case 5:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
            case 6:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
            case 7:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
            case 8:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
            default:
                this.activity.applyEq(EqSettingsActivity.getEqValues(this.activity));
                return;
        }
    }
}
