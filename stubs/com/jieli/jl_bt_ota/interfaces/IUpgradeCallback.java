// Stands in for the Jieli OTA SDK (com.jieli.jl_bt_ota): the events of a firmware upgrade, delivered on
// the main thread.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    /** The earbuds restart with the new firmware; the app may reconnect them (address). */
    void onNeedReconnect(String address, boolean isBtOff);

    /** type 1: sending the firmware; progress in percent. */
    void onProgress(int type, float progress);

    /** The upgrade finished. */
    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
