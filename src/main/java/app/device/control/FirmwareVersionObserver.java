/*
 * Observes device data for an OTA sync task, and `type` picks the branch: type 0 receives the
 * firmware version integer, any other type receives power state. The version becomes a
 * major.minor.revision string on the host's `OtaInfo`, which is then pushed to the host's info
 * callback when one is set. Power levels and charging flags for the left side, right side and case
 * are copied into the host's `BatteryInfo`. Null values are ignored.
 */
package app.device.control;

import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.OtaInfo;

public final class FirmwareVersionObserver implements androidx.lifecycle.Observer
{
	public final DeviceSyncTask host;
	public final int type;

	public FirmwareVersionObserver(final DeviceSyncTask host_, int type_)
	{
		type = type_;
		host = host_;
	}

	@Override
	public void onChanged(final Object obj_)
	{
		switch(type)
		{
			case 0:
			{
				final Integer version_ = (Integer)obj_;
				final DeviceSyncTask host_ = host;
				host_.getClass();
				LogUtil.info("BtUpgradeModelImpl", "firmware version = " + version_);
				if(version_ != null)
				{
					// version is packed as major, minor and revision bytes
					final int intVersion = version_;
					// Takes bits 16 to 23, 8 to 15 and 0 to 7, so bits above 23 are dropped. For
					// example, 0x010203 (66051) gives 1.2.3.
					final int major_ = (intVersion >> 16) & 0xFF;
					final int minor_ = (intVersion >> 8) & 0xFF;
					final int revision_ = intVersion & 0xFF;
					LogUtil.info("BtUpgradeModelImpl", "current version = " + major_ + "." + minor_ + "." + revision_);
					final StringBuilder sb_ = new StringBuilder();
					sb_.append(major_).append(".").append(minor_).append(".").append(revision_);
					final OtaInfo otaInfo_ = host_.otaInfo;
					otaInfo_.setVersion(sb_.toString());
					// The callback receives the same `OtaInfo` object the host holds.
					if(host_.infoCallback != null)
					{
						host_.infoCallback.accept(otaInfo_);
					}
				}
			}
			break;

			default:
			{
				final DevicePower devicePower_ = (DevicePower)obj_;
				final DeviceSyncTask host_ = host;
				host_.getClass();
				LogUtil.info("BtUpgradeModelImpl", "DevicePower " + devicePower_);
				if(devicePower_ != null)
				{
					final BatteryInfo batteryInfo_ = host_.batteryInfo;
					// Only the fields are set here and no callback is invoked, so readers must
					// pull the host's `BatteryInfo` themselves.
					batteryInfo_.setLeftBattery(devicePower_.getLeftSidePower().getPowerLevel());
					batteryInfo_.setLeftCharging(devicePower_.getLeftSidePower().isCharging());
					batteryInfo_.setRightBattery(devicePower_.getRightSidePower().getPowerLevel());
					batteryInfo_.setRightCharging(devicePower_.getRightSidePower().isCharging());
					batteryInfo_.setCaseBattery(devicePower_.getCasePower().getPowerLevel());
					batteryInfo_.setCaseCharging(devicePower_.getCasePower().isCharging());
				}
			}
			break;
		}
	}
}
