/*
 * Pushes call-screen updates into CallViewModel: index 0 posts a UiInfo to uiInfo, and any other
 * index posts a CallStatusUiInfo to callStatus. Both LiveData fields must be assigned before a
 * value arrives, since this class never creates them.
 */
package app.viewmodel;

import com.selviro.yinpage.data.CallStatusUiInfo;
import com.selviro.yinpage.data.UiInfo;

import app.device.control.UploadCallback;

public final class UiStateObserver implements UploadCallback {
    public final int index;
    public final CallViewModel viewModel;

    public UiStateObserver(CallViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        switch (index) {
            case 0:
                UiInfo settingsState = (UiInfo) value;
                viewModel.uiInfo.setValue(settingsState);
                break;
            default:
                CallStatusUiInfo callStatus = (CallStatusUiInfo) value;
                viewModel.callStatus.setValue(callStatus);
        }
    }
}
