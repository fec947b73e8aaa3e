package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import androidx.appcompat.app.a0_2;

import app.audio.BleScanCallback;

import com.selviro.lib.util.LogUtil;

import java.util.HashSet;

public final class BluetoothScanManager {

    /**
     * Static set, shared by every BluetoothScanManager instance rather than kept per scan session:
     * the scan listeners (app.device.ScanListener) every advert of the earbuds goes to
     * (app.audio.BleScanCallback). The other names are the same set.
     */
    public static final HashSet listeners = new HashSet<ScanListener>();
    public static final HashSet scanListeners = listeners;
    public static final HashSet seenDevices = listeners;
    public boolean scanning;
    /**
     * Adapter and scanner are fetched once, at construction. The Android LE scanner getter returns
     * null while Bluetooth is off.
     */
    public BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
    public final a0_2 scanCallbackHolder = new a0_2(this);
    public final Handler handler = new Handler();
    public final ProfileListener a2dpListener = new ProfileListener(this, 0);
    public final ProfileListener headsetListener = new ProfileListener(this, 1);
    public final BleScanCallback leScanCallback = new BleScanCallback(1, this);
    /** The LE scan callback under the name the add-device screen starts the scan with. */
    public final BleScanCallback scanCallback = leScanCallback;

    /**
     * Stops only when a scanner exists and the adapter is enabled. Otherwise it just logs and
     * leaves the scanning flag as it was.
     */
    public final void stopScan() {

        if (this.scanner != null) {
            boolean enabled = this.adapter.isEnabled();
            if (!enabled) {
                LogUtil.info("BluetoothManager", "enable = " + this.adapter.isEnabled());
            } else {
                LogUtil.info("BluetoothManager", "stopLeScan");
                this.scanning = false;
                this.scanner.stopScan(this.leScanCallback);
            }
        }
    }

    /** stopScan under the name the scan view model uses. */
    public final void stop() {
        stopScan();
    }
}
