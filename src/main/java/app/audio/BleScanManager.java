/*
 * Owns the phone's Bluetooth adapter and its LE scanner, and builds the callbacks, handler and
 * stop task that keep a reference to this manager. Found devices are announced through the static
 * onDeviceFound, which reaches every RecordDaoHolder in the class-wide scanListeners set.
 */
package app.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import androidx.appcompat.app.a0_2;
import com.galvozo.fota.c_2;

import java.util.HashSet;

public final class BleScanManager {
    public final BluetoothAdapter adapter;
    public static final HashSet scanListeners = new HashSet();
    public final c_2 fotaUpdater;
    public final a0_2 bleCallback;
    public final Handler handler;
    public final BluetoothServiceListener scanCallbackLegacy;
    public final BleScanCallback stopScanTask;
    public final BluetoothServiceListener scanCallbackLe;
    public final BluetoothLeScanner scanner;

    public static void onDeviceFound(final int eventType, final BluetoothDevice device) {
        for (RecordDaoHolder listener : (HashSet<RecordDaoHolder>)scanListeners) {
            listener.getClass();
            // Until privacy is accepted, each listener is skipped, so neither the stored device id
            // nor any DAO is touched.
            if (!SettingsProvider.settings.privacyAccepted) {
                continue;
            }
            final AuthManager auth = AuthManagerHolder.instance;
            // Event 0 for the device whose address equals the cached auth deviceId clears that id
            // to an empty string; other events or addresses leave it as it is.
            if (device.getAddress().equals(auth.deviceId) && eventType == 0) {
                auth.setDeviceId("");
            }
            listener.recordDao.updateDeviceInfo();
        }
    }

    /**
     * The adapter is read first because the scanner comes from it; the two
     * BluetoothServiceListener instances differ only by kind 0 and 1.
     */
    public BleScanManager() {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.scanner = this.adapter.getBluetoothLeScanner();
        this.bleCallback = new a0_2(this);
        this.handler = new Handler();
        this.fotaUpdater = new c_2(17, this);
        this.scanCallbackLegacy = new BluetoothServiceListener(this, 0);
        this.scanCallbackLe = new BluetoothServiceListener(this, 1);
        this.stopScanTask = new BleScanCallback(0, this);
    }
}
