package p9;

import android.widget.SeekBar;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.ui.fragment.DeviceFragment;

/**
 * Seek bar listener of the device page; kind 2 is the volume bar: when the user lets go of it,
 * its value is sent to the earbuds through the current device controller.
 */
public final class DeviceManager implements SeekBar.OnSeekBarChangeListener {

    public final int kind;

    public final Object owner;

    public DeviceManager(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            LogUtil.info("DeviceFragment", "volume dragged to " + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.info("DeviceFragment", "volume drag started at " + seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        DeviceFragment fragment = (DeviceFragment) owner;
        if (fragment.deviceViewModel != null && fragment.deviceViewModel.currentController != null) {
            fragment.deviceViewModel.currentController.onVolumeChanged(seekBar.getProgress());
        }
    }
}
