/*
 * Holds the default Bluetooth adapter and its LE scanner, and the objects that work with them: a
 * scan callback, one profile listener each for A2DP and headset, a handler and a stop task. The
 * constructor builds all of them once. The scanning flag is cleared only when stopLeScan actually
 * stops a scan. The listener set is static, so every instance's scan callback notifies the same
 * listeners.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import com.selviro.lib.util.LogUtil;

import java.util.HashSet;

public final class BluetoothManager {
    /**
     * Listeners are added elsewhere; BleScanCallback iterates this set on each scan result, so a
     * listener stays notified until it is removed.
     */
    public static final HashSet listeners = new HashSet();
    public boolean scanning;
    public BluetoothAdapter adapter;
    public BluetoothLeScanner leScanner;
    public final androidx.appcompat.app.a0_2 stopScanTask;
    public final Handler handler;
    public final ProfileServiceListener a2dpListener;
    public final ProfileServiceListener headsetListener;
    public final BleScanCallback scanCallback;

    public BluetoothManager() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        leScanner = adapter.getBluetoothLeScanner();
        stopScanTask = new androidx.appcompat.app.a0_2(this);
        handler = new Handler();
        a2dpListener = new ProfileServiceListener(this, 0);
        headsetListener = new ProfileServiceListener(this, 1);
        scanCallback = new BleScanCallback(this);
    }

    /** stopLeScan under the name the device add list's click uses. */
    public final void stopScan() {
        stopLeScan();
    }

    public final void stopLeScan() {
        // With no scanner there is nothing to stop; with the adapter off only its state is logged,
        // and scanning keeps its value.
        if (leScanner == null) {
        } else if (!adapter.isEnabled()) {
            LogUtil.info("BluetoothManager", "enable = " + adapter.isEnabled());
        } else {
            LogUtil.info("BluetoothManager", "stopLeScan");
            // The flag is cleared before stopScan, so it reads false even while that call is in
            // progress.
            scanning = false;
            leScanner.stopScan(scanCallback);
        }
    }
}
