/*
 * Turns OTA manager events for a `DeviceSyncTask` into UI updates. The device's permission answer
 * either starts the transfer through the host's `OtaManager` or is treated as an error with the
 * refusal code. Every error cancels the OTA through the host's callback holder. Start and finish
 * notify the holder's upgrade callback and set the view model's upgrading flag to true and then
 * false, and progress values are passed on unchanged.
 */
package app.device.control;

import com.galvozo.fota.OtaManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.selviro.lib.util.LogUtil;

import app.data2.MultiPurposeHolder;

import app.viewmodel.OtaViewModel;

/**
 * Forwards OTA events to the host's callback. Its holder must be an IUpgradeCallback and its
 * source an OtaViewModel. Events are only logged while callback is null.
 */
public final class OtaEventListener implements OtaManager.EventListener
{
	public final DeviceSyncTask host;

	public OtaEventListener(final DeviceSyncTask host_)
	{
		host = host_;
	}

	@Override
	public void onOtaAllowUpdate(final boolean allowUpdate)
	{
		LogUtil.info("BtUpgradeModelImpl", "onOtaAllowUpdate " + allowUpdate);
		// startOTA is called only when the device allows the update; a refusal is an error.
		if(allowUpdate)
		{
			host.otaManager.startOTA();
		}
		else
		{
			// Sending a refusal through `onOtaError` gives it the same logging and cancellation as
			// any device error.
			onOtaError(OtaManager.ERROR_REFUSED);
		}
	}

	@Override
	public void onOtaContinue()
	{
		LogUtil.info("BtUpgradeModelImpl", "onOtaContinue");
	}

	@Override
	public void onOtaError(final int errorDevice)
	{
		LogUtil.info("BtUpgradeModelImpl", "onOtaError");
		final MultiPurposeHolder multiPurposeHolder_ = host.callback;
		if(multiPurposeHolder_ != null)
		{
			// The error code is not passed on, so cancellation happens the same way for every
			// code.
			multiPurposeHolder_.cancelOta();
		}
	}

	@Override
	public void onOtaFinish()
	{
		LogUtil.info("BtUpgradeModelImpl", "onOtaFinish");
		final MultiPurposeHolder multiPurposeHolder_ = host.callback;
		if(multiPurposeHolder_ != null)
		{
			((IUpgradeCallback)multiPurposeHolder_.holder).onStopOTA();
			((OtaViewModel)multiPurposeHolder_.source).upgrading = false;
		}
	}

	@Override
	public void onOtaPause()
	{
		LogUtil.info("BtUpgradeModelImpl", "onOtaPause");
	}

	@Override
	public void onOtaProgress(final int progress)
	{
		LogUtil.info("BtUpgradeModelImpl", "onOtaProgress " + progress);
		final MultiPurposeHolder multiPurposeHolder_ = host.callback;
		// The first `onProgress` argument is always 0 here; only the second carries the manager's
		// progress value.
		if(multiPurposeHolder_ != null)
		{
			((IUpgradeCallback)multiPurposeHolder_.holder).onProgress(0, progress);
		}
	}

	@Override
	public void onOtaStart()
	{
		LogUtil.info("BtUpgradeModelImpl", "onOtaStart");
		final MultiPurposeHolder multiPurposeHolder = host.callback;
		if(multiPurposeHolder != null)
		{
			((IUpgradeCallback)multiPurposeHolder.holder).onStartOTA();
			((OtaViewModel)multiPurposeHolder.source).upgrading = true;
		}
	}
}
