/*
 * Observes firmware data for the upgrade screen; type 0 expects an OtaInfo, and any other type
 * expects the upgrade description string. For an OtaInfo it shows the installed version when one
 * is present. It then either passes both versions to updateVersionInfo, when an upgradable version
 * exists, or marks the firmware as latest and hides the tip area. Finally it shows the description
 * when that is not empty.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.OtaInfo;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;

import databinding.ActivityFirmwareUpgradeBinding;

public final class FirmwareUpgradeObserver implements Observer {
    public final FirmwareUpgradeActivity activity;
    public final int type;

    public FirmwareUpgradeObserver(FirmwareUpgradeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 0: {
                // The observed value must be non-null, since its getters are called without a
                // check.
                OtaInfo info = (OtaInfo) value;
                FirmwareUpgradeActivity activity = this.activity;
                if (!StringUtil.isNullOrEmpty(info.getVersion())) {
                    ((ActivityFirmwareUpgradeBinding) activity.binding).tvFirmwareVersion.setText(
                            activity.getString(R.string.current_firmware_version, info.getVersion()));
                }

                // An empty upgradable version means no upgrade is offered. The tip area becomes
                // INVISIBLE, so it keeps its space in the layout.
                if (!StringUtil.isNullOrEmpty(info.getUpgradableVersion())) {
                    activity.updateVersionInfo(info.getVersion(), info.getUpgradableVersion());
                } else {
                    ((ActivityFirmwareUpgradeBinding) activity.binding).tvUpgradeTip.setText(R.string.latest_version);
                    ((ActivityFirmwareUpgradeBinding) activity.binding).tvUpgrade.setText(R.string.check_upgrade);
                    ((ActivityFirmwareUpgradeBinding) activity.binding).clUpgradeTip.setVisibility(View.INVISIBLE);
                }

                // An empty description leaves the previous text in place.
                if (!StringUtil.isNullOrEmpty(info.getFirmwareUpgradeDesc())) {
                    ((ActivityFirmwareUpgradeBinding) activity.binding).tvUpdateContentTip.setText(info.getFirmwareUpgradeDesc());
                }
                break;
            }
            default: {
                // Unlike the OtaInfo branch, this one sets the text even when the string is null
                // or empty.
                String upgradeDesc = (String) value;
                FirmwareUpgradeActivity activity = this.activity;
                ((ActivityFirmwareUpgradeBinding) activity.binding).tvUpdateContentTip.setText(upgradeDesc);
            }
        }
    }
}
