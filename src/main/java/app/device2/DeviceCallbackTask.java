package app.device2;

import androidx.lifecycle.c0_2;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.thread.ReadFileThread;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.database.entity.EqInfoEntity;
import com.selviro.yinpage.ui.EqSettingsActivity;

import app.address.DeviceAddressSource;
import app.device.DeviceManagerHolder;
import app.device.LocationCallback;
import app.device.LocationManager;
import app.device.control.DeviceAncGainState;
import app.device.control.DeviceBtModel;
import app.device.control.DeviceSettingsModelImpl;
import app.device.control.EqSettingObserver;
import app.device.control.EqSettingsState;
import app.device.control.SettingsValueObserver;
import app.device.control.SwitchCallback;

import app.holder.DeviceInfoHolder;

import app.core.ActionListener;

/**
 * One Runnable for several callbacks. kind picks the branch and fixes the runtime types of target
 * and argument, so a mismatched pair fails with ClassCastException.
 */
public final class DeviceCallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeviceCallbackTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        int k = this.kind;
        Object arg = this.argument;
        Object target = this.target;
        switch(k) {
            case 0 :
                ReadFileThread.a((ReadFileThread)target, (BaseError)arg);
                return;
            case 1:
                LocationManager manager = (LocationManager)target;
                LocationCallback callback = (LocationCallback)arg;
                // Only this callback is removed from the manager's list; the other callbacks stay.
                manager.callbacks.remove(callback);
                return;
            case 2:
                SwitchCallback cb2 = (SwitchCallback)target;
                DeviceBtModel model = (DeviceBtModel)cb2.owner;
                DeviceAddressSource source2 = (DeviceAddressSource)arg;
                DefaultDeviceCommManager defaultDeviceCommManager = model.commManager;
                DeviceAncGainState deviceAncGainState = model.powerHandler;
                DeviceAncGainState deviceAncGainState2 = model.settingsHandler;
                DeviceAncGainState workModeHandler = model.workModeHandler;
                DeviceAncGainState playStateHandler = model.playStateHandler;
                DeviceAncGainState ancModeHandler = model.modeHandler;
                DeviceAncGainState ancGainHandler = model.gainHandler;
                // The manager is null before the first switch, so there is nothing to detach then.
                // This must run before the field is reassigned, or the old manager becomes
                // unreachable.
                if (defaultDeviceCommManager != null) {
                    // Each handler is paired with the same getter here and in the f calls below,
                    // for example ancGainHandler with getDevicePower. Change both lists together.
                    defaultDeviceCommManager.getDevicePower().j(ancGainHandler);
                    model.commManager.getDeviceAncMode().j(ancModeHandler);
                    model.commManager.getDeviceWorkMode().j(playStateHandler);
                    model.commManager.getDevicePlayState().j(workModeHandler);
                    model.commManager.getDeviceTwsConnected().j(deviceAncGainState2);
                    model.commManager.getDeviceAncGain().j(deviceAncGainState);
                }
                // The address must already have an entry in commManagers. A missing entry ends in
                // a NullPointerException on the next line.
                model.commManager = (DefaultDeviceCommManager)DeviceManagerHolder.instance.commManagers.get(source2.getAddress());
                model.commManager.getDevicePower().f(ancGainHandler);
                model.commManager.getDeviceAncMode().f(ancModeHandler);
                model.commManager.getDeviceWorkMode().f(playStateHandler);
                model.commManager.getDevicePlayState().f(workModeHandler);
                model.commManager.getDeviceTwsConnected().f(deviceAncGainState2);
                model.commManager.getDeviceAncGain().f(deviceAncGainState);
                return;
            case 3:
                SwitchCallback cb3 = (SwitchCallback)target;
                DeviceInfoHolder holder  = (DeviceInfoHolder)cb3.owner;
                DeviceAddressSource source3 = (DeviceAddressSource)arg;
                DefaultDeviceCommManager defaultDeviceCommManager2 = (DefaultDeviceCommManager)holder.commManager;
                c0_2 observer = (c0_2)holder.observer;
                // The same pattern applies: the old manager's j call, then the lookup, then f on
                // the new manager.
                if (defaultDeviceCommManager2 != null) {
                    defaultDeviceCommManager2.getDevicePower().j(observer);
                }
                holder.commManager = (DefaultDeviceCommManager)DeviceManagerHolder.instance.commManagers.get(source3.getAddress());
                ((DefaultDeviceCommManager)holder.commManager).getDevicePower().f(observer);
                ((DefaultDeviceCommManager)holder.commManager).sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
                return;
            case 4:
                SwitchCallback cb4 = (SwitchCallback)target;
                DeviceAddressSource source4 = (DeviceAddressSource)arg;
                DeviceSettingsModelImpl model4 = (DeviceSettingsModelImpl)cb4.owner;
                DefaultDeviceCommManager manager2 = model4.commManager;
                SettingsValueObserver vocal = model4.vocalListener;
                SettingsValueObserver bass = model4.bassListener;
                SettingsValueObserver dynamicAudio = model4.dynamicListener;
                SettingsValueObserver spatialAudio = model4.spatialListener;
                SettingsValueObserver fwVersion = model4.firmwareListener;
                // This mirrors the five f calls below with identical pairings. The order matters
                // only in that it comes before commManager is replaced.
                if (manager2 != null) {
                    manager2.getDeviceFirmwareVersion().j(fwVersion);
                    model4.commManager.getDeviceSoundEffect3d().j(spatialAudio);
                    model4.commManager.getDeviceDynamicAudio().j(dynamicAudio);
                    model4.commManager.getDeviceBassBoost().j(bass);
                    model4.commManager.getDeviceVocalBoost().j(vocal);
                }
                model4.commManager = (DefaultDeviceCommManager)DeviceManagerHolder.instance.commManagers.get(source4.getAddress());
                model4.commManager.getDeviceFirmwareVersion().f(fwVersion);
                model4.commManager.getDeviceSoundEffect3d().f(spatialAudio);
                model4.commManager.getDeviceDynamicAudio().f(dynamicAudio);
                model4.commManager.getDeviceBassBoost().f(bass);
                model4.commManager.getDeviceVocalBoost().f(vocal);
                return;
            case 5 :
                SwitchCallback c5 = (SwitchCallback)target;
                DeviceAddressSource addrSource = (DeviceAddressSource)arg;
                EqSettingsState eqState = (EqSettingsState)c5.owner;
                DefaultDeviceCommManager m = eqState.commManager;
                EqSettingObserver observer4 = eqState.twsObserver;
                EqSettingObserver twsObserver = eqState.eqObserver;
                // Same rule as the cases above. Note which observer goes with getDeviceEqSetting
                // and which with getDeviceTwsConnected; both blocks must match.
                if (m != null) {
                    m.getDeviceEqSetting().j(twsObserver);
                    eqState.commManager.getDeviceTwsConnected().j(observer4);
                }
                eqState.commManager = (DefaultDeviceCommManager)DeviceManagerHolder.instance.commManagers.get(addrSource.getAddress());
                eqState.commManager.getDeviceEqSetting().f(twsObserver);
                eqState.commManager.getDeviceTwsConnected().f(observer4);
                return;
            default:
                // Any kind other than 0 to 5 lands here, so target must then be an ActionListener
                // whose owner is an EqSettingsActivity.
                ActionListener al = (ActionListener)target;
                EqInfoEntity eqInfo = (EqInfoEntity)arg;
                EqSettingsActivity _this = (EqSettingsActivity)al.owner;
                LogUtil.info(_this.tag,"database 数据：" + eqInfo.toString());
                _this.showEqValues(eqInfo.getGainArray());
                return;
        }
    }
}
