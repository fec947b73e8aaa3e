package app.device.model;

import com.galvozo.fota.OtaManager;

import session.DeviceEvent;

/**
 * OTA 重试回调：每次重试前递增连接的重试计数。
 */
public final class OtaRetryCallback implements OtaManager.RetryCallback {
    public final DeviceEvent connection;

    public OtaRetryCallback(DeviceEvent connection) {
        this.connection = connection;
    }

    @Override
    public final void beforeRetryCallback() {
        connection.retryCount++;
    }
}
