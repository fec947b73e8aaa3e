/*
 * Finishes the upgrade-file download for its OtaDownloadCallback: start and progress are ignored,
 * a failed save reports a no-argument BaseError, and a saved file starts the upgrade.
 */
package app.device.model;

import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.DownloadUtil;

import java.io.File;

import app.device.OtaUpgrader;
import app.ota.DeviceViewModel;

public final class OtaDownloadListener implements DownloadUtil.DownloadListener
{
    public final OtaDownloadCallback owner;
    public OtaDownloadListener(OtaDownloadCallback outer)
    {
        this.owner = outer;
    }

    @Override
    public  void onStart()
    {

    }

    @Override
    public  void onProgress(int progress)
    {

    }

    @Override
    public  void onFailure()
    {
        BaseError baseError = new BaseError();
        owner.upgradeCallback.onError(baseError);

    }

    @Override
    public  void onFinish(File file)
    {
        OtaDownloadCallback outer = owner;
        DeviceViewModel parent = outer.viewModel;
        // The view model's upgrader must be an OtaUpgrader; the file path is set before startOTA,
        // which reports to the same upgradeCallback.
        OtaUpgrader upgrader = (OtaUpgrader) parent.upgrader;

        upgrader.setFilePath(file.getPath());
        upgrader.startOTA(outer.upgradeCallback);

    }
}
