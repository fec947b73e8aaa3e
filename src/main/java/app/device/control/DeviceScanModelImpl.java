/*
 * Gathers supported devices reported by BLE advertisements into a map keyed by EDR MAC, filters
 * them by product id, and posts them as list items to a view model's live data. It also resolves
 * pending add-device connections. The constructor registers this object with the RCSP controller
 * and with DeviceManager. From then on, onAdvertisementReceived fills devicesByMac and calls
 * notifyDeviceList. onConnectionChanged reads devicesByMac and acts only for addresses that
 * already have an entry in connectingDevices.
 */
package app.device.control;

import android.bluetooth.BluetoothDevice;

import app.device.BluetoothManager;
import app.device.BluetoothManagerHolder;
import app.device.DeviceListener;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.RcspEventCallback;
import app.device.ScanListener;
import app.ime.CallbackRouter;
import app.ui.listener2.DeviceAddHolder;
import app.viewmodel.CallbackCleanupViewModel;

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

import connection.DeviceAddressSource;
import product.DeviceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class DeviceScanModelImpl extends ScanListener implements DeviceListener {

    public final BluetoothManager source;
    /**
     * Keyed by the EDR MAC taken from the advertisement, so repeat advertisements replace a
     * device's entry. The LinkedHashMap keeps each device at the position where it was first seen.
     */
    public final LinkedHashMap<String, DeviceInfo> devicesByMac;
    /**
     * Maps a device address to the holder of the activity waiting on that connection. The entry is
     * removed once a success or failure event arrives, so later events for that address are
     * ignored.
     */
    public final HashMap<String, DeviceAddHolder> connectingDevices;
    public final RcspEventCallback rcspCallback;

    /**
     * A value of 0 disables filtering. Any other value keeps only devices whose product id equals
     * it exactly.
     */
    public int productFilter;
    /**
     * While this is null, notifyDeviceList returns without posting anything. Its target is cast to
     * CallbackCleanupViewModel, so it must be one.
     */
    public CallbackRouter view;

    public DeviceScanModelImpl() {
        this.source = BluetoothManagerHolder.INSTANCE;
        this.productFilter = 0;
        this.devicesByMac = new LinkedHashMap<>();
        this.connectingDevices = new HashMap<>();
        // Registration happens during construction, so RCSP and DeviceManager callbacks can reach
        // this object as soon as it exists.
        rcspCallback = new RcspEventCallback(3, this);
        RCSPController.getInstance().addBTRcspEventCallback(rcspCallback);
        DeviceManager.addListener(this);
    }

    @Override
    public void onConnectionChanged(DeviceAddressSource source, int state) {
        LogUtil.info("DeviceScanModelImpl", "onSppConnection " + source.getAddress() + " state = " + state);
        // The lookup uses the same address that is later used for devicesByMac and for removal.
        DeviceAddHolder holder = connectingDevices.get(source.getAddress());
        if (holder == null) {
            return;
        }
        DeviceAddActivity act = holder.activity;
        // Any state value other than 2 falls into the failure branch.
        if (state == 2) { // 连接成功
            DeviceInfo found = devicesByMac.get(source.getAddress());
            // Registration is skipped when no advertisement was recorded under this address, but
            // the activity is still given a result and finished.
            if (found != null) {
                found.setConnected(true);
                DeviceManager adapter = DeviceManagerHolder.INSTANCE;
                adapter.addDevice(found);
                DeviceManager.saveCurrentInfo(found);
                String mac = source.getAddress();
                // currentMac changes only for a string in valid Bluetooth address form; otherwise
                // the previous value stays.
                if (BluetoothUtil.isBluetoothAddress(mac)) {
                    adapter.currentMac = mac;
                }
            }
            // The dialog is dismissed only while the activity is alive and the fragment is
            // attached, which avoids touching a torn-down UI.
            if (!act.isDestroyed()) {
                if (act.scanState.isAdded()) act.scanState.dismiss();
            }
            // 设置result并finish掉Activity
            act.setResult(1);
            act.finish();
            connectingDevices.remove(source.getAddress());
        } else {
            // 连接失败报错
            if (!act.isDestroyed()) {
                if (act.scanState.isAdded()) act.scanState.dismiss();
            }
            ToastUtil.showToast(act, act.getString(R.string.device_connect_fail));
            connectingDevices.remove(source.getAddress());
        }
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onAdvertisementReceived(BluetoothDevice device, BleAdvMsg advMsg) {
        if (device != null) {
            // A product id that no DeviceModel carries is dropped here. fromProductId is then
            // still null-checked.
            int productId = advMsg.getPid();
            boolean isSupported = false;
            for (DeviceModel pid : DeviceModel.values()) {
                if (pid.getProductId() == productId) {
                    isSupported = true;
                    break;
                }
            }
            if (isSupported) {
                DeviceModel model = DeviceModel.fromProductId(advMsg.getPid());
                if (model != null) {
                    LogUtil.info("DeviceScanModelImpl", "dealDiscoveryDevice = " + advMsg);
                    String name = device.getName();
                    // A missing or empty advertised name falls back to the model's product name.
                    if (StringUtil.isNullOrEmpty(name)) {
                        name = model.getProductName();
                    }
                    DeviceInfo existing = new DeviceInfo();
                    existing.setMac(advMsg.getEdrMac());
                    existing.setBleMac(device.getAddress());
                    existing.setDeviceName(name);
                    existing.setBrandId(advMsg.getBid());
                    existing.setLicense(advMsg.getLicense());
                    existing.setProductId(model.getProductId());
                    existing.setIconResId(model.getIconResId());
                    existing.setImageResId(model.getImageResId());
                    existing.setProductName(model.getProductName());
                    existing.setConnected(advMsg.getEdrConnectState() == 1);
                    // The EDR MAC is the key and the BLE address is kept only as a field, so two
                    // BLE addresses with the same EDR MAC collapse into one entry.
                    devicesByMac.put(existing.getMac(), existing);
                }
            }
        }
        // Runs for every advertisement, including a null device or an unsupported product, so the
        // list is reposted each time.
        notifyDeviceList();
    }

    @Override
    public void onDeviceListChanged(ArrayList<DeviceInfo> devices) {
    }

    @Override
    public void onDeviceUpdated(DeviceInfo device) {
    }

    public void notifyDeviceList() {
        if (view == null) {
            return;
        }
        // a filter of 0 shows every product
        ArrayList<DeviceInfo> filtered = new ArrayList<>();
        if (productFilter == 0) {
            filtered.addAll(devicesByMac.values());
        } else {
            // Example: with productFilter 7, only devices whose getProductId() returns 7 are kept.
            for (DeviceInfo device : devicesByMac.values()) {
                if (device.getProductId() == productFilter) {
                    filtered.add(device);
                }
            }
        }
        // Each kept device becomes a DeviceListItem that carries the device's image resource.
        CallbackCleanupViewModel target = (CallbackCleanupViewModel) view.target;
        ArrayList<DeviceListItem> items = new ArrayList<>();
        for (DeviceInfo device : filtered) {
            DeviceListItem item = new DeviceListItem(device);
            item.setProductImageResId(device.getImageResId());
            items.add(item);
        }
        // The list goes to the view model's live list (created on first use).
        if (target.stateData == null) {
            target.stateData = new androidx.lifecycle.MutableLiveData();
        }
        // postValue may be called from any thread. If several posts happen before the main thread
        // runs, observers see only the last list.
        target.stateData.postValue(items);
    }
}
