/*
 * Sends OTA manager requests through the host's device communication manager, with or without a
 * response callback. While the host has no manager, requests are dropped and their callbacks never
 * fire.
 */
package app.device.control;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.fota.OtaManager;

public final class OtaRequestDelegate implements OtaManager.RequestDelegate
{
	public final DeviceSyncTask host;

	public OtaRequestDelegate(final DeviceSyncTask host_)
	{
		host = host_;
	}

	@Override
	public void sendRequest(final Request request)
	{
		final DeviceCommManager deviceCommManager = host.deviceCommManager;
		if(deviceCommManager != null)
		{
			deviceCommManager.sendRequest(request);
		}

	}

	@Override
	public void sendRequest(final Request request, final DeviceCommManager.RequestCallback requestCallback)
	{
		// Both overloads read the same host field, typed `DefaultDeviceCommManager`, at send time,
		// so a manager set later is picked up.
		final DefaultDeviceCommManager defaultDeviceCommManager = host.deviceCommManager;
		if(defaultDeviceCommManager != null)
		{
			defaultDeviceCommManager.sendRequest(request, requestCallback);
		}
	}
}
