package app.device;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.fota.TaskDispatcher;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.data.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

import connection.DeviceAddressSource;
import product.DeviceModel;

/**
 * The device registry as other classes name it: the known devices (static, keyed by MAC), their
 * listeners and the per-MAC links and comm managers. DeviceManager is the one implementation;
 * every member here delegates to it or to the state it shares, so the two names always agree.
 */
public abstract class DeviceRegistry extends ScanListener {
    /** Known devices by MAC. The other names refer to this same map. */
    public static final HashMap<String, DeviceInfo> devices = new HashMap<>();
    public static final HashMap<String, DeviceInfo> deviceMap = devices;
    public static final HashMap<String, DeviceInfo> names = devices;
    public static final HashMap<String, DeviceInfo> cache = devices;
    public static final HashMap<String, DeviceInfo> deviceInfoMap = devices;

    /** The process-wide registry (DeviceManagerHolder.instance is the same object). */
    public static final DeviceManager instance = new DeviceManager();
    public static final DeviceManager INSTANCE = instance;

    static {
        // The devices saved in the app database are loaded into the registry (TaskDispatcher 27)
        // once the app context exists.
        if (ContextUtil.getAppContext() != null) {
            new Thread(new TaskDispatcher(27, instance)).start();
            // The phone's Bluetooth link changes reach the registry (connected state, lost
            // device: its last location and the auto-reconnect).
            android.content.IntentFilter linkFilter = new android.content.IntentFilter();
            linkFilter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED);
            linkFilter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED);
            try {
                ContextUtil.getAppContext().registerReceiver(instance.connectionCallback, linkFilter);
            } catch (RuntimeException e) {
                android.util.Log.w("DeviceRegistry", "link receiver not registered", e);
            }
        }
    }

    /** MAC of the current device (the one the device screens show). */
    public String currentMac;

    /**
     * MAC of the earbuds with a live link, as found by the last hasUsingDevice() (null when none):
     * the app disconnects it when the home screen closes.
     */
    public String usingDevice;

    /** The last location fix of the phone (LocationCallback records every fix); null before one. */
    public com.baidu.location.BDLocation currentLocation;

    /** Links by MAC (DeviceManager.deviceStates). */
    public final HashMap<String, DeviceAddressSource> connections = new HashMap<>();
    /** Comm managers by MAC (DeviceManager.commManagers). */
    public final HashMap<String, DefaultDeviceCommManager> managers = new HashMap<>();

    public abstract DefaultDeviceCommManager getCurrentCommManager();

    public abstract DeviceInfo getCurrentDeviceInfo();

    public abstract DeviceModel getCurrentProduct();

    public abstract boolean isCurrentConnected();

    public abstract boolean isConnected(String mac);

    public abstract void addDevice(DeviceInfo deviceInfo);

    public abstract void releaseDevice(String mac);

    /** Makes the device with this MAC the current one. */
    public abstract void selectDevice(String mac);

    // ---------------------------------------------------------------- static names

    public static void register(DeviceListener listener) {
        DeviceManager.addListener(listener);
    }

    public static void unregister(DeviceListener listener) {
        DeviceManager.removeListener(listener);
    }

    public static void removeListener(DeviceListener listener) {
        DeviceManager.removeListener(listener);
    }

    public static void removeDeviceListener(DeviceListener listener) {
        DeviceManager.removeListener(listener);
    }

    public static ArrayList<DeviceInfo> getDevices() {
        return DeviceManager.getAllDevices();
    }

    public static ArrayList<DeviceInfo> getAllDevices() {
        return DeviceManager.getAllDevices();
    }

    public static DeviceInfo getDeviceInfo(String mac) {
        return DeviceManager.getDeviceInfo(mac);
    }

    public static DeviceInfo getDeviceByMac(String mac) {
        return DeviceManager.getDeviceInfo(mac);
    }

    public static DeviceInfo findDevice(String mac) {
        return DeviceManager.getDeviceInfo(mac);
    }

    public static DeviceInfo find(String mac) {
        return DeviceManager.getDeviceInfo(mac);
    }

    public static DeviceModel getBatteryState(String mac) {
        return DeviceManager.getProductByMac(mac);
    }

    public static DeviceModel findBatteryState(String mac) {
        return DeviceManager.getProductByMac(mac);
    }

    public static void save(DeviceInfo deviceInfo) {
        DeviceManager.saveDeviceInfo(deviceInfo);
    }

    public static void saveCurrentInfo(DeviceInfo deviceInfo) {
        DeviceManager.saveDeviceInfo(deviceInfo);
    }

    public static void saveDevice(DeviceInfo deviceInfo) {
        DeviceManager.saveDeviceInfo(deviceInfo);
    }

    /** Saves every record of the list. */
    public static void save(ArrayList<DeviceInfo> deviceInfos) {
        for (DeviceInfo deviceInfo : deviceInfos) {
            DeviceManager.saveDeviceInfo(deviceInfo);
        }
    }

    public static void saveName(String mac, String name) {
        DeviceManager.renameDevice(mac, name);
    }

    /** Product of the current device, or null. */
    public static DeviceModel getCurrentState() {
        return instance.getCurrentProduct();
    }

    public static void updateState(DeviceAddressSource connection, int state) {
        DeviceManager.notifyConnectionState(connection, state);
    }

    // ---------------------------------------------------------------- instance names

    public final DefaultDeviceCommManager getDevice() {
        return getCurrentCommManager();
    }

    public final DefaultDeviceCommManager getCommManager() {
        return getCurrentCommManager();
    }

    public final DeviceModel getBatteryState() {
        return getCurrentProduct();
    }

    public final DeviceModel currentBatteryState() {
        return getCurrentProduct();
    }

    public final DeviceModel getProduct() {
        return getCurrentProduct();
    }

    public final DeviceModel getCurrentDevice() {
        return getCurrentProduct();
    }

    public final DeviceModel getDeviceState() {
        return getCurrentProduct();
    }

    public final DeviceModel getCurrentBatteryState() {
        return getCurrentProduct();
    }

    public final DeviceModel currentDevice() {
        return getCurrentProduct();
    }

    public final DeviceInfo getConnectedInfo() {
        return getCurrentDeviceInfo();
    }

    public final DeviceInfo getConnectedDevice() {
        return getCurrentDeviceInfo();
    }

    public final DeviceInfo getDeviceInfo() {
        return getCurrentDeviceInfo();
    }

    public final DeviceInfo currentInfo() {
        return getCurrentDeviceInfo();
    }

    public final boolean getConnectStatus() {
        return isCurrentConnected();
    }

    public final boolean isDeviceConnected(String mac) {
        return isConnected(mac);
    }

    /** Puts a record loaded from the database into the known devices and tells the listeners. */
    public final void updateDevice(DeviceInfo deviceInfo) {
        // Loading runs off the main thread; the record is put and listeners are told on the main thread.
        DeviceManager.handler.post(() -> {
            devices.put(deviceInfo.getMac(), deviceInfo);
            DeviceManager.notifyDeviceListChange(DeviceManager.getAllDevices());
        });
    }

    /** Closes the link of a device and forgets its link and comm manager. */
    public final void removeDevice(String mac) {
        releaseDevice(mac);
        connections.remove(mac);
        managers.remove(mac);
    }

    // ---------------------------------------------------------------- link in use, location

    /**
     * Finds the earbuds with a live link (first the current device's SPP link, then the RCSP
     * device in use), stores its MAC in usingDevice and tells whether there is one.
     */
    public final boolean hasUsingDevice() {
        String mac = null;
        if (currentMac != null && isConnected(currentMac)) {
            mac = currentMac;
        } else {
            for (java.util.Map.Entry<String, DeviceAddressSource> entry : connections.entrySet()) {
                if (entry.getValue() != null && entry.getValue().connected) {
                    mac = entry.getKey();
                    break;
                }
            }
            if (mac == null) {
                android.bluetooth.BluetoothDevice rcsp =
                        com.jieli.bluetooth.impl.rcsp.RCSPController.getInstance().getUsingDevice();
                if (rcsp != null) {
                    mac = rcsp.getAddress();
                }
            }
        }
        usingDevice = mac;
        return mac != null;
    }

    /**
     * Drops the links to the earbuds with this MAC: the SPP link (and its comm manager) and, when
     * it is the RCSP device, the RCSP connection.
     */
    public final void disconnect(String mac) {
        if (mac == null) {
            return;
        }
        releaseDevice(mac);
        com.jieli.bluetooth.impl.rcsp.RCSPController rcsp = com.jieli.bluetooth.impl.rcsp.RCSPController.getInstance();
        android.bluetooth.BluetoothDevice device = rcsp.getUsingDevice();
        if (device != null && mac.equalsIgnoreCase(device.getAddress())) {
            rcsp.disconnectDevice(device);
        }
        if (mac.equals(usingDevice)) {
            usingDevice = null;
        }
    }

    /**
     * Stores the fix as the last known place of the current device (address text, coordinates,
     * time) and saves the device; nothing without a fix or a current device.
     */
    public final void saveLocation(com.baidu.location.BDLocation location) {
        if (location == null || currentMac == null) {
            return;
        }
        DeviceInfo deviceInfo = DeviceRegistry.findDevice(currentMac);
        if (deviceInfo == null) {
            return;
        }
        deviceInfo.setLocation(location.getAddrStr());
        deviceInfo.setLongitude(String.valueOf(location.getLongitude()));
        deviceInfo.setLatitude(String.valueOf(location.getLatitude()));
        deviceInfo.setLastRecordTime(System.currentTimeMillis());
        DeviceRegistry.saveDevice(deviceInfo);
    }
}
