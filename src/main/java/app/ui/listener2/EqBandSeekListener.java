/*
 * Keeps the equalizer screen's gain labels in step with its ten sliders and saves the curve when a
 * drag ends. Each instance is bound to one slider number; while the slider moves,
 * onProgressChanged converts the raw progress with progressToGain and writes it into the matching
 * label, and when the finger lifts, onStopTrackingTouch reads the gains of all bars from the
 * activity and passes them to saveCustomEq. Both callbacks reach the views through the activity's
 * binding, so the screen must be bound before any slider fires.
 */
package app.ui.listener2;

import android.widget.SeekBar;

import com.selviro.yinpage.ui.EqSettingsActivity;

public final class EqBandSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int sliderIndex; // 区分是第几个Slider
    public final EqSettingsActivity activity; // 持有Activity引用

    public EqBandSeekListener(EqSettingsActivity activity, int sliderIndex) {
        this.sliderIndex = sliderIndex;
        this.activity = activity;
    }

    /**
     * fromUser is ignored, so labels refresh for progress set from code as well as for drags.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The screen numbers its bars 1..9 and 0 (the tenth): bar n shows its gain in label n.
        switch(sliderIndex - 1) {
            // sliderIndex is shifted down by one, so slider 1 reaches this case and writes
            // tvCurrentGain1, and slider 9 reaches case 8; any index outside 1 to 9, including 0
            // and anything above 9, falls to the default.
            case 0:
                activity.binding.icEqAdjust.tvCurrentGain1.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
            case 1:
                activity.binding.icEqAdjust.tvCurrentGain2.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
            case 2:
                activity.binding.icEqAdjust.tvCurrentGain3.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
            case 3:
                activity.binding.icEqAdjust.tvCurrentGain4.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
            case 4:
                activity.binding.icEqAdjust.tvCurrentGain5.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
            case 5:
                activity.binding.icEqAdjust.tvCurrentGain6.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
            case 6:
                activity.binding.icEqAdjust.tvCurrentGain7.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
            case 7:
                activity.binding.icEqAdjust.tvCurrentGain8.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
            case 8:
                activity.binding.icEqAdjust.tvCurrentGain9.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
            // Index 0 (the tenth bar) updates the tenth label.
            default:
                activity.binding.icEqAdjust.tvCurrentGain10.setText(String.valueOf(EqSettingsActivity.progressToGain(progress)));
                break;
        }
    }

    /**
     * Nothing happens on touch start; labels already follow progress and saving waits for the
     * touch to end.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Saving on release rather than on each progress step writes the curve once per drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 停止拖动时保存当前EQ
        switch(sliderIndex) {
            // Every branch makes the same call, so whichever slider is released the full set of
            // gains is read back from the screen and saved together, not only the band that moved.
            case 0:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
            case 1:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
            case 2:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
            case 3:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
            case 4:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
            case 5:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
            case 6:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
            case 7:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
            case 8:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
            default:
                activity.saveCustomEq(EqSettingsActivity.readEqGains(activity));
                break;
        }
    }
}
