/*
 * Collects nearby earbuds from scan broadcasts, lists them for the scan screen, and closes the
 * add-device screen when an SPP connection result arrives. Each accepted broadcast becomes a
 * DeviceInfo keyed by its EDR MAC in an insertion-ordered map, so a repeat broadcast replaces the
 * entry but keeps its first position. After every broadcast, refreshList filters the map by
 * filterProductId and pushes the list to the view model's deviceLive. sppMap is read as address to
 * waiting add-screen holder: a result for an address without a holder is ignored, and a handled
 * result removes the holder.
 */
package app.device.model;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BleAdvMsg;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.data.DeviceListItem;
import com.selviro.yinpage.ui.DeviceAddActivity;

import app.device.AppPrefs;
import app.device.BluetoothScanManager;
import app.device.DeviceCallback;
import app.device.DeviceEventListener;
import app.device.DeviceRegistry;
import app.device.RcspEventCallback;
import app.device.ScanManagerHolder;
import app.ui.listeners.DeviceAddActivityHolder;
import app.ui.listeners.MultiTypeCallback;
import app.viewmodel2.RcspViewModel;
import connection.DeviceAddressSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 设备扫描模型实现：扫描并列出附近的耳机设备。
 * 支持 EDR 连接状态追踪和基于产品 ID 的列表过滤。
 */
public final class DeviceScanModel extends DeviceCallback implements DeviceEventListener {
    /**
     * While this is null, broadcasts are still stored but refreshList pushes nothing.
     */
    public MultiTypeCallback callback;
    /**
     * 0 lists every device; any other value keeps only devices whose product id equals it.
     */
    public int filterProductId;
    public final BluetoothScanManager scanManager;
    /**
     * Keyed by EDR MAC; the list shows devices in the order they were first seen.
     */
    public final LinkedHashMap deviceMap;
    public final HashMap sppMap;
    public final RcspEventCallback rcspCallback;
    // The same objects under the names the scan screens use.
    public final LinkedHashMap devices;
    public final LinkedHashMap scannedDevices;
    public final BluetoothScanManager scanHelper;
    public final BluetoothScanManager scanner;
    public final HashMap connectCallbacks;

    public DeviceScanModel() {
        scanManager = ScanManagerHolder.instance;
        filterProductId = 0;
        deviceMap = new LinkedHashMap();
        sppMap = new HashMap();
        rcspCallback = new RcspEventCallback(3, this);
        devices = deviceMap;
        scannedDevices = deviceMap;
        scanHelper = scanManager;
        scanner = scanManager;
        connectCallbacks = sppMap;
        RCSPController rcspController = RCSPController.getInstance();
        rcspController.addBTRcspEventCallback(rcspCallback);
        // Registered both as a controller event callback (RcspEventCallback kind 3) and with
        // DeviceRegistry for connection results.
        DeviceRegistry.register(this);
    }

    @Override
    public final void onDevicesChanged() {
    }

    @Override
    public final void onDeviceListLoaded(ArrayList list) {
    }

    @Override
    public final void onDeviceUpdated(DeviceInfo info) {
    }

    /**
     * State 2 counts as success and any other state as failure. Both paths dismiss the scan dialog
     * if the activity is still alive, then drop the holder, so a later result for the same address
     * is ignored.
     */
    @Override
    public final void onDataReceived(DeviceAddressSource deviceConnection, int state) {
        LogUtil.info("DeviceScanModelImpl", "onSppConnection " + deviceConnection.getAddress() + " state = " + state);
        HashMap deviceCallbackHolderMap = sppMap;
        DeviceAddActivityHolder holder = (DeviceAddActivityHolder) deviceCallbackHolderMap.get(deviceConnection.getAddress());
        if (holder == null) {
            return;
        }
        DeviceAddActivity deviceAddActivity = holder.activity;
        if (state == 2) {
            // The device is saved only if it was seen in a broadcast; otherwise the screen still
            // closes with result 1 and nothing is stored.
            DeviceInfo deviceInfo = (DeviceInfo) deviceMap.get(deviceConnection.getAddress());
            if (deviceInfo != null) {
                deviceInfo.setConnected(true);
                DeviceRegistry deviceRegistry = AppPrefs.registry;
                deviceRegistry.addDevice(deviceInfo);
                DeviceRegistry.save(deviceInfo);
                String deviceMac = deviceConnection.getAddress();
                // currentMac changes only for a well-formed Bluetooth address.
                if (BluetoothUtil.isBluetoothAddress(deviceMac)) {
                    deviceRegistry.currentMac = deviceMac;
                }
            }
            int mode = DeviceAddActivity.DEFAULT_MODE;
            if (!deviceAddActivity.isDestroyed()) {
                if (deviceAddActivity.scanState.isAdded()) deviceAddActivity.scanState.dismiss();
            }
            // Result 1 tells the caller a device was connected; setResult and finish run even when
            // the activity is already destroyed.
            deviceAddActivity.setResult(1);
            deviceAddActivity.finish();
            deviceCallbackHolderMap.remove(deviceConnection.getAddress());
        } else {
            int mode = DeviceAddActivity.DEFAULT_MODE;
            if (!deviceAddActivity.isDestroyed()) {
                if (deviceAddActivity.scanState.isAdded()) deviceAddActivity.scanState.dismiss();
            }
            // On failure the add screen stays open and shows the connect-failed toast.
            ToastUtil.showToast(deviceAddActivity, deviceAddActivity.getString(R.string.device_connect_fail));
            deviceCallbackHolderMap.remove(deviceConnection.getAddress());
        }
    }

    @Override
    public final void onDeviceBroadcast(BluetoothDevice bluetoothDevice, BleAdvMsg bleAdvMsg) {
        String name;
        // A null device skips parsing, but refreshList still runs.
        if (bluetoothDevice != null) {
            product.DeviceModel batteryState = null;
            // A broadcast is listed only if its pid matches a scannable product.DeviceModel and
            // fromProductId also returns one for it.
            int pid = bleAdvMsg.getPid();
            // Linear search over every model; a pid whose only match is not scannable is dropped,
            // even when fromProductId would return a model for it.
            product.DeviceModel[] values = product.DeviceModel.values();
            int length = values.length;
            int i = 0;
            boolean found;
            while (true) {
                if (i >= length) {
                    found = false;
                    break;
                }
                product.DeviceModel batteryState2 = values[i];
                if (batteryState2.getProductId() == pid && batteryState2.isScannable()) {
                    found = true;
                    break;
                } else {
                    i++;
                }
            }
            if (found && (batteryState = product.DeviceModel.fromProductId(bleAdvMsg.getPid())) != null) {
                LogUtil.info("DeviceScanModelImpl", "dealDiscoveryDevice = " + bleAdvMsg);
                String deviceName = bluetoothDevice.getName();
                // The product name is used when the device reports a null or empty name.
                if (StringUtil.isNullOrEmpty(deviceName)) {
                    name = batteryState.getProductName();
                } else {
                    name = deviceName;
                }
                DeviceInfo deviceInfo = new DeviceInfo();
                // mac comes from the advertised EDR address, while bleMac is the advertiser's own
                // address; the map key is the EDR one.
                deviceInfo.setMac(bleAdvMsg.getEdrMac());
                deviceInfo.setBleMac(bluetoothDevice.getAddress());
                deviceInfo.setDeviceName(name);
                deviceInfo.setBrandId(bleAdvMsg.getBid());
                deviceInfo.setLicense(bleAdvMsg.getLicense());
                deviceInfo.setProductId(batteryState.getProductId());
                deviceInfo.setIconResId(batteryState.getIconResId());
                deviceInfo.setImageResId(batteryState.getImageResId());
                deviceInfo.setProductName(batteryState.getProductName());
                boolean z = false;
                // Only an EDR connect state of exactly 1 marks the device connected.
                if (bleAdvMsg.getEdrConnectState() == 1) {
                    z = true;
                }
                deviceInfo.setConnected(z);
                deviceMap.put(deviceInfo.getMac(), deviceInfo);
            }
        }
        // Runs after every broadcast, accepted or not, so the same list can be re-sent unchanged.
        refreshList();
    }

    public final void refreshList() {
        if (callback == null) {
            return;
        }
        ArrayList list = new ArrayList();
        // For example, with filterProductId 7 only entries whose getProductId() is 7 are kept;
        // with 0, every entry is kept in map order.
        if (filterProductId == 0) {
            list.addAll(deviceMap.values());
        } else {
            for (DeviceInfo deviceInfo : (Collection<DeviceInfo>) deviceMap.values()) {
                if (deviceInfo.getProductId() == filterProductId) {
                    list.add(deviceInfo);
                }
            }
        }
        // callback.target must be an RcspViewModel.
        RcspViewModel rcspViewModelImpl = (RcspViewModel) callback.data;
        rcspViewModelImpl.getClass();
        // Each kept DeviceInfo is wrapped in a DeviceListItem that carries its product image.
        ArrayList deviceListItems = new ArrayList();
        for (DeviceInfo deviceInfo : (ArrayList<DeviceInfo>) list) {
            DeviceListItem deviceListItem = new DeviceListItem(deviceInfo);
            deviceListItem.setProductImageResId(deviceInfo.getImageResId());
            deviceListItems.add(deviceListItem);
        }
        // LiveData.setValue only works on the main thread, so refreshList must be called from it.
        rcspViewModelImpl.deviceLive.setValue(deviceListItems);
    }
}
