/*
 * Handles the firmware upgrade screen's buttons by type: 0 closes the screen, 1 checks for newer
 * firmware, and any other value opens a web page for the current product. When the view model's
 * mode is 1, the check takes the candidate version from the version LiveData; otherwise it takes
 * it from the OtaInfo LiveData. It compares that candidate with the installed version and then
 * either toasts that the firmware is current or calls showUpgradeConfirm. The check does nothing
 * while an OTA is already running.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.lib.util.VersionUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.OtaInfo;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;

import app.device.AppPrefs;
import product.DeviceModel;
import app.navigation.ActivityNavigator;
import support.StringConcat;
import app.viewmodel2.OtaViewModel;

public final class FirmwareUpgradeClickListener implements View.OnClickListener {
    public final FirmwareUpgradeActivity activity;
    public final int type;

    public FirmwareUpgradeClickListener(FirmwareUpgradeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                FirmwareUpgradeActivity activity = this.activity;
                activity.finish();
                break;
            }
            case 1: {
                FirmwareUpgradeActivity activity = this.activity;
                OtaViewModel viewModel = activity.viewModel;
                if (!viewModel.otaRunning) {
                    boolean newVersionAvailable = false;
                    boolean hasUpgradableVersion = true;
                    String upgradableVersion = null;
                    // Mode 1 reads a plain version string. Other modes read the version from
                    // OtaInfo, and a missing OtaInfo means there is no candidate at all.
                    if (viewModel.mode == 1) {
                        upgradableVersion = (String) viewModel.getVersionData().getValue();
                    } else {
                        OtaInfo otaInfo = (OtaInfo) viewModel.getOtaInfo().getValue();
                        if (otaInfo == null) {
                            hasUpgradableVersion = false;
                        } else {
                            upgradableVersion = otaInfo.getUpgradableVersion();
                        }
                    }
                    // An upgrade is offered only for a valid version newer than the installed one
                    if (hasUpgradableVersion) {
                        String current = viewModel.getFirmwareVersion();
                        // Both strings must pass isValidVersion, and the candidate must rank
                        // strictly above the installed one. An equal version gives 0 from
                        // compareVersions and leads to the latest-version toast.
                        newVersionAvailable = VersionUtil.isValidVersion(current)
                                && VersionUtil.isValidVersion(upgradableVersion)
                                && VersionUtil.compareVersions(upgradableVersion, current) > 0;
                    }
                    if (!newVersionAvailable) {
                        ToastUtil.showToast(activity, activity.getString(R.string.latest_version));
                    } else {
                        // The version passed to the confirm dialog is chosen by the activity's
                        // upgradeMode. This is separate from the view model's mode used for the
                        // check above, so the two can read different sources.
                        int targetMode = activity.upgradeMode;
                        if (targetMode == 2) {
                            OtaInfo otaInfo = (OtaInfo) activity.viewModel.getOtaInfo().getValue();
                            // With upgradeMode 2, no dialog appears if the OtaInfo or its
                            // upgradable version is missing by this point.
                            if (otaInfo != null && !StringUtil.isNullOrEmpty(otaInfo.getUpgradableVersion())) {
                                activity.showUpgradeConfirm(otaInfo.getUpgradableVersion());
                            }
                        } else {
                            String dataValueStr = (String) activity.viewModel.getVersionData().getValue();
                            activity.showUpgradeConfirm(dataValueStr);
                        }
                    }
                }
                break;
            }
            default: {
                FirmwareUpgradeActivity activity = this.activity;
                // Nothing opens when there is no current product, because the URL needs its pid.
                DeviceModel data = AppPrefs.deviceRegistry.getCurrentBatteryState();
                if (data != null) {
                    // The product's pid goes into the query string, and the language parameter is
                    // always zh.
                    String url = StringConcat.concat("http://app.example/index.php/home/web/htmlPage?pid=",
                            data.getPid(), "&lang=zh");
                    String title = activity.getString(R.string.upgrade_demo);
                    ActivityNavigator.openWebPage(activity, title, url);
                }
                break;
            }
        }
    }
}
