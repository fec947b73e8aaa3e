/*
 * Deferred UI reset for DeviceFragment, with the action chosen by kind. Kind 0 makes the play
 * button clickable again and takes its selected state from the controller's isPlaying. Every other
 * kind makes both ANC labels clickable and closes the picker dialog.
 */
package app.device.listener;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.ui.fragment.DeviceFragment;

import databinding.FragmentDeviceBinding;

import dialog.BottomDialog2;

public final class DeviceRefreshTask implements Runnable {

    public final int kind;
    public final DeviceFragment fragment;

    public DeviceRefreshTask(DeviceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final void run() {
        DeviceFragment fragment = this.fragment;
        FragmentDeviceBinding binding = (FragmentDeviceBinding) fragment.binding;
        switch (kind) {
            default: {
                binding.ancLabel1.setClickable(true);
                binding.ancLabel0.setClickable(true);
                BottomDialog2 audioDialog = fragment.pickerDialog;
                // The dialog is closed only while it is attached and the fragment is neither
                // detached nor hidden, so a dialog that was never shown is left alone.
                if (audioDialog.isAdded() && !fragment.isDetached() && !fragment.isHidden()) {
                    audioDialog.dismissDialog(false, false);
                }
            }
            break;
            case 0: {
                // Both checks stop the reset from touching views after the fragment has left its
                // host or lost its binding.
                if (fragment.isAdded()) {
                    if (binding != null) {
                        binding.playButton.setClickable(true);
                        binding.playButton.setSelected(fragment.deviceViewModel.currentController.isPlaying());
                        LogUtil.info(fragment.tag, "超时任务反馈----isPlay = " + fragment.deviceViewModel.currentController.isPlaying());
                    }
                }
            }
            break;
        }
    }
}
