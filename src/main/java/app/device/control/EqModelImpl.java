package app.device.control;

import app.data.CommonEqInfo;

/**
 * The EQ model as EqSettingObserver and EqRequestCallback call it (same jobs as
 * app.device.model.EqModel under these names), plus the end of an EQ request.
 */
public interface EqModelImpl {
    void setMode(int mode);

    void applyEqInfo(CommonEqInfo info);

    void loadCustomEq(int customIndex, EqListener listener);

    void dealTwsConnectState(boolean connected);

    void onRequestComplete();
}
