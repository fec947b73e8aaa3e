/*
 * Increments the retry count of the connection bound at construction before each OTA retry;
 * BtUpgradeModel creates this callback only when the current device has a stored connection.
 */
package app.device.model;

import com.galvozo.fota.OtaManager;

import connection.DeviceAddressSource;

/**
 * OTA 重试回调：每次重试前递增连接的重试计数。
 */
public final class OtaRetryCallback implements OtaManager.RetryCallback {
    public final DeviceAddressSource connection;

    public OtaRetryCallback(DeviceAddressSource connection) {
        this.connection = connection;
    }

    @Override
    public final void beforeRetryCallback() {
        connection.retryCount++;
    }
}
