package app.device.model;

import app.data.CommonEqInfo;

/**
 * The EQ model as the device-setting observer (EqObserver) calls it: the mode the earbuds
 * report, the EQ to show, loading a saved custom EQ, and whether both earbuds are connected.
 */
public interface EqModel {
    void applyMode(int mode);

    void applyConfig(CommonEqInfo config);

    void loadEq(int customIndex, EqCallback callback);

    void handleTwsConnectState(boolean connected);
}
