/*
 * Holds the device registry keyed by MAC, the listener set, per-MAC connection sources and comm
 * managers, and the selected device in currentMac. connectSpp creates or reuses a
 * DeviceAddressSource and a DefaultDeviceCommManager for a MAC, wires them together with
 * DeviceConnectionCallback and DeviceDataDelegate, and starts the connection. onConnectionChanged
 * updates a device's connected flag and notifies listeners. onDeviceLost starts a short location
 * fix, may reconnect the device through RCSPController or SPP according to its model, and always
 * schedules a DeviceLostTask. Listeners are called on the caller's thread, while saves run on new
 * threads.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.data.DeviceInfo;

import connection.DeviceAddressSource;
import app.device2.DeviceCallbackTask;
import product.DeviceModel;
import scheduling.DeviceLostTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class DeviceManager extends DeviceRegistry {
    /**
     * The same static map as DeviceRegistry.devices, keyed by MAC; addDevice writes it and every
     * lookup reads it.
     */
    public static final HashMap<String, DeviceInfo> devices = DeviceRegistry.devices;
    /**
     * Iterated directly during every notification, so listeners should not add or remove listeners
     * from inside a callback.
     */
    public static final HashSet<DeviceListener> listeners = new HashSet<>();
    /**
     * Main-looper handler used to delay DeviceLostTask.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Inherited per-MAC connection sources; connectSpp fills this and the comm-manager map
     * together, under the same key.
     */
    public final HashMap<String, DeviceAddressSource> deviceStates = connections;
    /**
     * Per-MAC comm managers, reset by releaseDevice and reused by connectSpp.
     */
    public final HashMap<String, DefaultDeviceCommManager> commManagers = managers;
    public final ConnectionCallback connectionCallback = new ConnectionCallback(0, this);

    public static void addListener(DeviceListener deviceListener) {
        // Null is ignored, and because the set ignores duplicates, adding the same listener twice
        // has no effect.
        if (deviceListener == null) {
            return;
        }
        listeners.add(deviceListener);
    }

    public static DeviceInfo getDeviceInfo(String str) {
        return devices.get(str);
    }

    public static ArrayList<DeviceInfo> getAllDevices() {
        // A new list each time, in HashMap order rather than insertion order, so callers may
        // change it freely.
        return new ArrayList<>(devices.values());
    }

    /**
     * Returns null when the MAC is unknown or its product id maps to no DeviceModel.
     */
    public static DeviceModel getProductByMac(String str) {
        LogUtil.info("test1", "product --mac------" + str);
        DeviceInfo deviceInfo = getDeviceInfo(str);
        LogUtil.info("test1", "product --------" + deviceInfo);
        if (deviceInfo == null) {
            return null;
        }
        DeviceModel d = DeviceModel.fromProductId(deviceInfo.getProductId());
        if (d == null) {
            return null;
        }
        return d;
    }

    public static void notifyDeviceListChange(ArrayList<DeviceInfo> arrayList) {
        // The list must be non-null because its size is logged before any listener is called.
        LogUtil.info("DeviceManager", "notifyDeviceListChange = " + arrayList.size());
        Iterator<DeviceListener> it = listeners.iterator();
        while (it.hasNext()) {
            ((DeviceListener) it.next()).onDeviceListChanged(arrayList);
        }
    }

    /** notifyDeviceListChange under the name the device list screens use. */
    public static void notifyDeviceListChanged(ArrayList<DeviceInfo> arrayList) {
        notifyDeviceListChange(arrayList);
    }

    public static void notifyConnectionState(DeviceAddressSource deviceAddressSource, int i) {
        Iterator<DeviceListener> it = listeners.iterator();
        while (it.hasNext()) {
            DeviceListener next = it.next();
            next.onConnectionChanged(deviceAddressSource, i);
        }
    }

    public static void removeListener(DeviceListener deviceListener) {
        if (deviceListener == null) {
            return;
        }
        listeners.remove(deviceListener);
    }

    public static void saveDeviceInfo(DeviceInfo deviceInfo) {
        // Returns at once; the work runs on a new thread, so it may not be finished when the
        // caller continues.
        new Thread(new UiTask(0, deviceInfo)).start();
    }

    @Override
    public void onConnectionChanged(int i, BluetoothDevice bluetoothDevice) {
        // Events for unregistered devices are dropped without notifying listeners.
        DeviceInfo deviceInfo = devices.get(bluetoothDevice.getAddress());
        if (deviceInfo == null) {
            return;
        }
        // Only 2 sets the flag and only 0 or 10 clears it. Any other value, for example 1, leaves
        // the flag as it is, yet listeners are still told the state changed.
        if (i == 2) {
            deviceInfo.setConnected(true);
        } else if (i == 0 || i == 10) {
            deviceInfo.setConnected(false);
        }

        for (DeviceListener deviceListener : DeviceManager.listeners) {
            deviceListener.onStateChanged();
        }
    }

    @Override
    public void onDeviceLost(int i, BluetoothDevice bluetoothDevice) {
        // Location tracking starts for every lost event, whatever the value of i and before the
        // reconnect decision; it does nothing for an unknown MAC.
        this.startLocationTracking(bluetoothDevice.getAddress());
        String address = bluetoothDevice.getAddress();

        // A reconnect is tried only when i is non-zero, the device is registered but not marked
        // connected, RCSPController is using no device, and the selected device's source is not
        // connected.
        if (i != 0) {
            DeviceInfo deviceInfo;
            if ((deviceInfo = DeviceManager.getDeviceInfo(address)) != null) {
                if (deviceInfo.isConnected()) {
                    // Do nothing
                }
                else {
                    RCSPController controller = RCSPController.getInstance();
                    BluetoothDevice usingDevice = controller.getUsingDevice();
                    if (usingDevice != null || isCurrentConnected()) {
                        // Do nothing
                    }

                    else {
                        DeviceModel d = DeviceModel.fromProductId(deviceInfo.getProductId());

                        // An unknown product never reconnects, and REAL_1_PRO_NEW reconnects even
                        // when supportsAutoConnect returns false.
                        boolean shouldConnect = (d != null)
                                && (d.supportsAutoConnect() || d == DeviceModel.REAL_1_PRO_NEW);

                        if (shouldConnect) {
                            // Connect type 1 goes through RCSPController; any other type goes
                            // through connectSpp.
                            if (d.getConnectType() == 1) {
                                BluetoothDevice btDevice = BluetoothUtil.getBluetoothDevice(address);
                                controller.connectDevice(btDevice);
                            } else {
                                BluetoothDevice btDevice = BluetoothUtil.getBluetoothDevice(address);
                                connectSpp(btDevice);
                            }
                        }
                    }
                }
            }
        }

        // Always scheduled 2 s later, including when i is 0 or the device is unknown.
        handler.postDelayed(new DeviceLostTask(this, i, bluetoothDevice, 5), 2000L);
    }

    public final void addDevice(DeviceInfo deviceInfo) {
        // An invalid MAC is ignored without notice, and a device with an existing MAC replaces the
        // old entry. Listeners then receive a fresh copy of the whole list.
        if (BluetoothUtil.isBluetoothAddress(deviceInfo.getMac())) {
            LogUtil.info("DeviceManager", "addDevice = " + deviceInfo);
            devices.put(deviceInfo.getMac(), deviceInfo);
            notifyDeviceListChange(DeviceManager.getAllDevices());
            // Location tracking starts here only when the classic link to this MAC is already
            // connected.
            if (BluetoothUtil.isConnectClassicBT(deviceInfo.getMac())) {
                startLocationTracking(deviceInfo.getMac());
            }
        }
    }

    public final void connectSpp(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) return;

        // Any device RCSPController is using is disconnected before the SPP connection starts.
        BluetoothDevice usingDevice = RCSPController.getInstance().getUsingDevice();
        if (usingDevice != null) {
            RCSPController.getInstance().disconnectDevice(usingDevice);
        }

        LogUtil.info("DeviceManager", "connectSpp " + bluetoothDevice.getAddress());

        String mac = bluetoothDevice.getAddress();
        DeviceAddressSource deviceAddressSource = this.deviceStates.get(mac);

        // A stored source is reused. While it is connecting nothing happens; when it is connected,
        // state 2 is announced again; otherwise both source and manager are reset and the source
        // reconnects with the callbacks it already has.
        if (deviceAddressSource != null) {
            if (deviceAddressSource.connecting) {
                LogUtil.info("DeviceManager", "isConnecting");
            } else if (deviceAddressSource.connected) {
                notifyConnectionState(deviceAddressSource, 2);
            } else {
                releaseDevice(mac);
                deviceAddressSource.connect();
            }
            return;
        }

        // Here no source is stored for the MAC, so this step only resets a comm manager left over
        // from before.
        releaseDevice(mac);

        DeviceAddressSource deviceAddressSource2 = this.deviceStates.get(mac);

        if (deviceAddressSource2 != null) {
            deviceAddressSource2.release();
        } else {
            deviceAddressSource2 = new DeviceAddressSource(bluetoothDevice);
        }

        // An existing manager is reset and reused; otherwise a new one is made.
        DefaultDeviceCommManager defaultCommManager = this.commManagers.get(mac);
        if (defaultCommManager != null) {
            defaultCommManager.reset();
        } else {
            defaultCommManager = new DefaultDeviceCommManager();
        }

        // Both objects are stored before connecting, so isConnected and releaseDevice can find
        // them while the connection is in progress.
        this.deviceStates.put(mac, deviceAddressSource2);
        this.commManagers.put(mac, defaultCommManager);

        // The callback and data delegate are attached before connect, so the first state change
        // and the first bytes have somewhere to go.
        deviceAddressSource2.connectionStateCallback = new DeviceConnectionCallback(
                this, defaultCommManager, deviceAddressSource2, bluetoothDevice);

        deviceAddressSource2.dataDelegate = new DeviceDataDelegate(defaultCommManager);

        // The manager sends through the source, and the source's delegate returns received bytes
        // to the manager, which closes the loop in both directions.
        defaultCommManager.setCommDelegate(deviceAddressSource2);
        defaultCommManager.setMaxPacketSize(255);
        deviceAddressSource2.connect();
    }

    public final DeviceInfo getCurrentDeviceInfo() {
       // Null when no device is selected or the selected MAC is not registered.
       return devices.get(this.currentMac);
    }

    public final void selectDevice(String mac) {
        // The MAC is not checked, so selecting an unknown one makes the current-device getters
        // return null.
        this.currentMac = mac;
    }

    public final DeviceModel getCurrentProduct() {
        return DeviceManager.getProductByMac(this.currentMac);
    }

    public final DefaultDeviceCommManager getCurrentCommManager() {
       return commManagers.get(this.currentMac);
    }

    public final void startLocationTracking(String mac) {
        DeviceInfo deviceInfo = DeviceManager.getDeviceInfo(mac);
        if (deviceInfo == null) {
            return;
        }

        // Uses the shared LocationManager. The new callback is added, then the manager's
        // stopRunnable and a DeviceCallbackTask for this callback are both posted to run after
        // 5000 ms.
        LocationManager locationManager = LocationManagerHolder.instance;
        DeviceLocationUpdater callback = new DeviceLocationUpdater(this, mac);

        locationManager.startLocation(callback);

        Handler handler = locationManager.handler;
        handler.postDelayed(locationManager.stopRunnable, 5000L);
        handler.postDelayed(new DeviceCallbackTask(locationManager, 1, callback), 5000L);
    }

    /**
     * False when nothing is selected or the selected MAC has no source.
     */
    public final boolean isCurrentConnected() {
        DeviceAddressSource deviceAddressSource = deviceStates.get(currentMac);
        boolean connected = false;
        if(deviceAddressSource != null && deviceAddressSource.connected) {
            connected = true;
        }
        return connected;
    }

    public final boolean isConnected(String str) {
        DeviceAddressSource deviceAddressSource = this.deviceStates.get(str);
        return deviceAddressSource != null && deviceAddressSource.connected;
    }

    /**
     * Resets the source and the manager but keeps them in their maps, so connectSpp can reuse them
     * later.
     */
    public final void releaseDevice(String str) {
        DeviceAddressSource deviceAddressSource = this.deviceStates.get(str);
        DeviceCommManager deviceCommManager = commManagers.get(str);
        if (deviceAddressSource != null) {
            deviceAddressSource.release();
        }
        if (deviceCommManager != null) {
            deviceCommManager.reset();
        }
    }

    public static void renameDevice(String mac, String newName) {
        DeviceInfo deviceInfo = DeviceManager.getDeviceInfo(mac);
        if(deviceInfo == null){
            return;
        }else{
            // The name must be non-empty and at most 32 characters; a 33-character name changes
            // nothing and notifies no one.
            if(!StringUtil.isNullOrEmpty(newName) && newName.length() <= 32){
                deviceInfo.setDeviceName(newName);
                DeviceManager.saveDeviceInfo(deviceInfo);
                DeviceListener deviceListener;
                // Listeners are told right after the save thread starts, possibly before the save
                // completes.
                Iterator it = DeviceManager.listeners.iterator();
                while(it.hasNext()){
                    deviceListener = (DeviceListener)it.next();
                    deviceListener.onDeviceUpdated(deviceInfo);
                }
            }
        }

    }
}
