/*
 * Routes OTA updates into OtaViewModel by index. Index 0 posts a version string to versionData, 1
 * posts a description string to descriptionData, and any other index posts an OtaInfo to
 * otaInfoData. OtaViewModel installs index 0 on the legacy path and index 2 on the sync task.
 */
package app.viewmodel;

import com.selviro.yinpage.data.OtaInfo;

import app.device.control.OtaValueCallback;

public final class OtaObserver implements OtaValueCallback {
    public final int index;
    public final OtaViewModel viewModel;

    public OtaObserver(OtaViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        switch (index) {
            case 0:
                String fs = (String) value;
                viewModel.versionData.setValue(fs);
                break;
            case 1:
                String status = (String) value;
                viewModel.descriptionData.setValue(status);
                break;
            default:
                OtaInfo state = (OtaInfo) value;
                viewModel.otaInfoData.setValue(state);
        }
    }
}
