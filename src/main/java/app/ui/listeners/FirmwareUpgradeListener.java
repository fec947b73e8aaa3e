/*
 * Receives dialog and OTA events for the firmware upgrade screen. Confirming the dialog closes the
 * screen, and cancelling does nothing. OTA errors are logged and passed to showUpgradeResult, with
 * a low-battery message only for error type 5. Progress updates set both the indicator and the
 * percentage text. A stop sets the success tip, shows the version from OtaInfo when upgradeMode is
 * 2 and from the version LiveData otherwise, and makes the progress indicator non-clickable.
 */
package app.ui.listeners;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.OtaInfo;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;

import databinding.ActivityFirmwareUpgradeBinding;
import dialog.ConfirmCallback;

public final class FirmwareUpgradeListener implements ConfirmCallback {
    public final FirmwareUpgradeActivity activity;

    public FirmwareUpgradeListener(FirmwareUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }

    public void onOtaError(int type) {
        FirmwareUpgradeActivity activity = this.activity;
        String message = "onError + ".concat(com.umeng.commonsdk.a_2.v(type));
        LogUtil.info(activity.className, message);
        if (type == 5) {
            String lowBatteryMessage = activity.getString(R.string.low_battery);
            activity.showUpgradeResult(lowBatteryMessage);
        } else {
            // Any type other than 5 passes null, so showUpgradeResult receives no specific
            // message.
            activity.showUpgradeResult(null);
        }
    }

    public void onOtaProgress(int type, float progress) {
        FirmwareUpgradeActivity activity = this.activity;
        String cat = "onProgress type = " + type + " progress = " + progress;
        LogUtil.info(activity.className, cat);
        // Math.round turns a progress of 42.6 into 43, which drives both the indicator and the
        // text "43%".
        int value = Math.round(progress);
        ((ActivityFirmwareUpgradeBinding) activity.binding).piUpgrade.setProgress(value);
        String setProgress = value + "%";
        ((ActivityFirmwareUpgradeBinding) activity.binding).tvUpgrade.setText(setProgress);
    }

    public void onOtaStopped() {
        FirmwareUpgradeActivity activity = this.activity;
        String className = activity.className;
        String cat = "onStopOTA";
        LogUtil.info(className, cat);
        int mode = activity.upgradeMode;
        // The upgraded version is shown as the current one. If the chosen source is empty, the
        // version text stays unchanged while the tip still reports success.
        if (mode == 2) {
            OtaInfo info = (OtaInfo) activity.viewModel.getOtaInfo().getValue();
            if (info != null && !StringUtil.isNullOrEmpty(info.getUpgradableVersion())) {
                String str = activity.getString(R.string.current_firmware_version, info.getUpgradableVersion());
                ((ActivityFirmwareUpgradeBinding) activity.binding).tvFirmwareVersion.setText(str);
            }
        } else {
            String textVal = (String) activity.viewModel.getVersionData().getValue();
            if (!StringUtil.isNullOrEmpty(textVal)) {
                ((ActivityFirmwareUpgradeBinding) activity.binding).tvFirmwareVersion.setText(
                        activity.getString(R.string.current_firmware_version, textVal));
            }
        }
        ((ActivityFirmwareUpgradeBinding) activity.binding).tvUpgradeTip.setText(R.string.upgrade_success);
        ((ActivityFirmwareUpgradeBinding) activity.binding).piUpgrade.setClickable(false);
    }
}
