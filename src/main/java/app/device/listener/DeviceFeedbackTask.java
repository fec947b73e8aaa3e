/*
 * Runnable that restores device-page controls when a device command gets no reply in time. The
 * action code picks the branch. 0 re-enables the play button and re-syncs its selected state from
 * the current controller's isPlaying. Any other value re-enables the ANC buttons and closes the
 * ANC loading dialog. Both branches check the binding for null before touching views, and the
 * dialog branch still runs when the binding is gone.
 */
package app.device.listener;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.ui.fragment.DeviceFragment;

import databinding.FragmentDeviceBinding;

import app.dialog.AncLoadingDialog;

/**
 * 设备操作超时任务
 * 用于处理操作无回应的情况
 */
public final class DeviceFeedbackTask implements Runnable {
    public final int action;
    public final DeviceFragment fragment;

    public DeviceFeedbackTask(DeviceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = action;

        switch (i) {
            case 0: // 播放按钮超时处理
                // Fragment 未添加或视图已销毁时直接返回
                if (!fragment.isAdded() || fragment.binding == null) {
                    return;
                }

                // 恢复点击能力
                ((FragmentDeviceBinding) fragment.binding).playButton.setClickable(true);

                // 按当前播放状态恢复按钮选中状态
                ((FragmentDeviceBinding) fragment.binding).playButton.setSelected(fragment.deviceViewModel.currentController.isPlaying());

                LogUtil.info(fragment.TAG, "超时任务反馈----" + "isPlay = " + fragment.deviceViewModel.currentController.isPlaying());
                return;

            default:
                // 恢复降噪按钮点击能力并关闭加载弹窗
                if (fragment.binding != null) {
                    ((FragmentDeviceBinding) fragment.binding).ancModeButton.setClickable(true);
                    ((FragmentDeviceBinding) fragment.binding).ancOnIcon.setClickable(true);
                }

                AncLoadingDialog dialog = fragment.pickerDialog;

                // The dialog is dismissed only while it is showing and the fragment is attached
                // and visible; otherwise it is left as it is.
                if (dialog.isAdded() && !fragment.isDetached() && !fragment.isHidden()) {
                    if (dialog.isAdded()) dialog.dismiss();
                }
        }
    }
}
