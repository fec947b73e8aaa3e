/*
 * Runs one of several deferred callbacks chosen by kind, each casting the stored target and
 * argument to the types that kind expects. Kinds 2 to 5 move a device model from its current
 * DefaultDeviceCommManager to the manager registered for a new device address. They detach its
 * observers from the old manager and attach the same ones to the new. Kind 0 hands off to the file
 * reader thread, kind 1 drops a location callback, and any other kind shows equalizer gains loaded
 * from the database. Callers must pair each kind with matching target and argument types, or the
 * casts fail.
 */
package app.device2;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.thread.ReadFileThread;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.database.entity.EqInfoEntity;
import com.selviro.yinpage.ui.EqSettingsActivity;

import connection.DeviceAddressSource;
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

import holder.DeviceInfoHolder;

import app.ui.action.ActionListener;

public final class DeviceCallbackTask implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 5 take the default branch.
     */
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
                // Removes the callback from the manager's list so it gets no further location
                // updates.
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
                // On the first switch there is no previous manager, so removal is skipped.
                if (defaultDeviceCommManager != null) {
                    defaultDeviceCommManager.getDevicePower().removeObserver(ancGainHandler);
                    model.commManager.getDeviceAncMode().removeObserver(ancModeHandler);
                    model.commManager.getDeviceWorkMode().removeObserver(playStateHandler);
                    model.commManager.getDevicePlayState().removeObserver(workModeHandler);
                    model.commManager.getDeviceTwsConnected().removeObserver(deviceAncGainState2);
                    model.commManager.getDeviceAncGain().removeObserver(deviceAncGainState);
                }
                // The address must have a manager in DeviceManagerHolder's map, because the result
                // is used right away without a null check.
                model.commManager = (DefaultDeviceCommManager)DeviceManagerHolder.instance.commManagers.get(source2.getAddress());
                // observeForever ties observers to no lifecycle, so they stay attached until
                // removed on the next switch; removing them first keeps a model from hearing two
                // devices at once.
                model.commManager.getDevicePower().observeForever(ancGainHandler);
                model.commManager.getDeviceAncMode().observeForever(ancModeHandler);
                model.commManager.getDeviceWorkMode().observeForever(playStateHandler);
                model.commManager.getDevicePlayState().observeForever(workModeHandler);
                model.commManager.getDeviceTwsConnected().observeForever(deviceAncGainState2);
                model.commManager.getDeviceAncGain().observeForever(deviceAncGainState);
                return;
            case 3:
                SwitchCallback cb3 = (SwitchCallback)target;
                DeviceInfoHolder holder  = (DeviceInfoHolder)cb3.owner;
                DeviceAddressSource source3 = (DeviceAddressSource)arg;
                DefaultDeviceCommManager defaultDeviceCommManager2 = (DefaultDeviceCommManager)holder.commManager;
                // A single observer watches only the power value.
                Observer observer = (Observer)holder.observer;
                if (defaultDeviceCommManager2 != null) {
                    defaultDeviceCommManager2.getDevicePower().removeObserver(observer);
                }
                holder.commManager = (DefaultDeviceCommManager)DeviceManagerHolder.instance.commManagers.get(source3.getAddress());
                ((DefaultDeviceCommManager)holder.commManager).getDevicePower().observeForever(observer);
                ((DefaultDeviceCommManager)holder.commManager).sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
                return;
            case 4:
                SwitchCallback cb4 = (SwitchCallback)target;
                DeviceAddressSource source4 = (DeviceAddressSource)arg;
                DeviceSettingsModelImpl model4 = (DeviceSettingsModelImpl)cb4.owner;
                DefaultDeviceCommManager manager2 = model4.commManager;
                // Five listeners, one per device setting, are moved together between managers.
                SettingsValueObserver vocal = model4.vocalListener;
                SettingsValueObserver bass = model4.bassListener;
                SettingsValueObserver dynamicAudio = model4.dynamicListener;
                SettingsValueObserver spatialAudio = model4.spatialListener;
                SettingsValueObserver fwVersion = model4.firmwareListener;
                if (manager2 != null) {
                    manager2.getDeviceFirmwareVersion().removeObserver(fwVersion);
                    model4.commManager.getDeviceSoundEffect3d().removeObserver(spatialAudio);
                    model4.commManager.getDeviceDynamicAudio().removeObserver(dynamicAudio);
                    model4.commManager.getDeviceBassBoost().removeObserver(bass);
                    model4.commManager.getDeviceVocalBoost().removeObserver(vocal);
                }
                model4.commManager = (DefaultDeviceCommManager)DeviceManagerHolder.instance.commManagers.get(source4.getAddress());
                model4.commManager.getDeviceFirmwareVersion().observeForever(fwVersion);
                model4.commManager.getDeviceSoundEffect3d().observeForever(spatialAudio);
                model4.commManager.getDeviceDynamicAudio().observeForever(dynamicAudio);
                model4.commManager.getDeviceBassBoost().observeForever(bass);
                model4.commManager.getDeviceVocalBoost().observeForever(vocal);
                return;
            case 5 :
                SwitchCallback c5 = (SwitchCallback)target;
                DeviceAddressSource addrSource = (DeviceAddressSource)arg;
                EqSettingsState eqState = (EqSettingsState)c5.owner;
                DefaultDeviceCommManager m = eqState.commManager;
                EqSettingObserver observer4 = eqState.twsObserver;
                EqSettingObserver twsObserver = eqState.eqObserver;
                // Same rebinding as above for the equalizer setting and TWS connection values.
                if (m != null) {
                    m.getDeviceEqSetting().removeObserver(twsObserver);
                    eqState.commManager.getDeviceTwsConnected().removeObserver(observer4);
                }
                eqState.commManager = (DefaultDeviceCommManager)DeviceManagerHolder.instance.commManagers.get(addrSource.getAddress());
                eqState.commManager.getDeviceEqSetting().observeForever(twsObserver);
                eqState.commManager.getDeviceTwsConnected().observeForever(observer4);
                return;
            default:
                // Default branch: the entity arrives from the database, is logged, and its gain
                // array is shown on the equalizer screen.
                ActionListener al = (ActionListener)target;
                EqInfoEntity eqInfo = (EqInfoEntity)arg;
                EqSettingsActivity _this = (EqSettingsActivity)al.owner;
                LogUtil.info(_this.tag,"database 数据：" + eqInfo.toString());
                _this.showEqValues(eqInfo.getGainArray());
                return;
        }
    }
}
