/*
 * Adapts a device request callback to the EQ model. Every completed request notifies the model
 * whatever the response object holds, while a timeout does nothing.
 */
package app.device.control;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class EqRequestCallback implements DeviceCommManager.RequestCallback
{
	public final EqModelImpl model;

	public EqRequestCallback(final EqModelImpl model_)
	{
		model = model_;
	}

	@Override
	public void onComplete(final Request request, final Object response)
	{
		model.onRequestComplete();
	}

	@Override
	public void onTimeout(final Request request)
	{
	}
}
