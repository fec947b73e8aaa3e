/*
 * Counts OTA retries by incrementing `retryCount` on the shared `DeviceAddressSource` before each
 * retry.
 */
package app.device.control;

import com.galvozo.fota.OtaManager;

import connection.DeviceAddressSource;

public final class OtaRetryCallback implements OtaManager.RetryCallback
{
	public final DeviceAddressSource stats;

	public OtaRetryCallback(DeviceAddressSource stats_)
	{
		stats = stats_;
	}

	@Override
	public void beforeRetryCallback()
	{
		++stats.retryCount;
	}
}
