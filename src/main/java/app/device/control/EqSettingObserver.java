/*
 * Reacts to live data for the EQ model, and `type` picks the branch: type 0 handles the EQ setting
 * reported by the device, any other type handles a TWS connection flag. A mode in the preset range
 * is mapped to an `EqPreset` and applied with the fixed `ViewFinder` band frequencies and the
 * device's gains. A custom mode instead reloads the custom slot last checked for the current
 * device. Null values are ignored in both branches.
 */
package app.device.control;

import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import app.device.DeviceManager;
import app.device.DeviceManagerHolder;

import app.data.CommonEqInfo;
import product.EqPreset;

import java.util.HashMap;

import app.eq.ViewFinder;

public final class EqSettingObserver implements androidx.lifecycle.Observer
{
	public final EqModelImpl model;
	public final int type;

	public EqSettingObserver(final EqModelImpl model_, final int type_)
	{
		model = model_;
		type = type_;
	}

	@Override
	public void onChanged(final Object obj_)
	{
		switch(type)
		{
			case 0:
			{
				final RemoteEqSetting setting_ = (RemoteEqSetting)obj_;
				final EqModelImpl model_ = model;
				model_.getClass();
				LogUtil.info("EqModelImpl", "getDeviceEqSetting " + setting_);
				if(setting_ != null)
				{
					// modes below 6 are presets, the others are custom settings
					if(setting_.getMode() < 6)
					{
						// Falls back to NATURE when no preset reports the device's mode. For
						// example, a mode of 2 picks the first preset whose `getMode()` returns 2.
						EqPreset preset_ = EqPreset.NATURE;
						final byte mode_ = setting_.getMode();
						for(final EqPreset preset : EqPreset.values())
						{
							if(preset.getMode() == mode_)
							{
								preset_ = preset;
								break;
							}
						}
						final CommonEqInfo commonEqInfo = new CommonEqInfo();
						commonEqInfo.mode = preset_.getMode();
						commonEqInfo.preset = preset_;
						commonEqInfo.freqs = ViewFinder.BANDS;
						final float[] gains = new float[setting_.getGains().length];
						for(int i = 0; i < gains.length; ++i)
						{
							gains[i] = setting_.getGains()[i];
						}
						commonEqInfo.gains = gains;
						model_.setMode(setting_.getMode());
						model_.applyEqInfo(commonEqInfo);
					}
					else
					{
						// The slot defaults to 3 and is read from preferences only when the
						// current MAC passes the address check. The key joins eq_checked with the
						// address hash code, so each device keeps its own slot.
						int startCustom_ = 3;
						final HashMap deviceInfoMap = DeviceManager.deviceInfoMap;
						final String address_ = DeviceManagerHolder.instance.currentMac;
						if(BluetoothUtil.isBluetoothAddress(address_))
						{
							startCustom_ = SpUtil.getInstance().getInt("eq_checked" + address_.hashCode(), 3);
						}
						// Only slots 6 and above are loaded, so the default of 3 leaves the
						// current EQ as it is.
						if(startCustom_ >= 6)
						{
							model_.loadCustomEq(startCustom_, new androidx.appcompat.app.g_2(startCustom_, model_));
						}
					}
				}
			}
			break;

			default:
			{
				final Boolean isConnected = (Boolean)obj_;
				final EqModelImpl model_ = model;
				model_.getClass();
				if(isConnected != null)
				{
					LogUtil.info("EqModelImpl", "dealTwsConnectState " + isConnected);
					model_.dealTwsConnectState(isConnected);
				}
			}
			break;
		}
	}
}
