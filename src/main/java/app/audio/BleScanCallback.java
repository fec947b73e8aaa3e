/*
 * Handles BLE scan events in one of two behaviours chosen by mode. Mode 0 only logs failures
 * through Logger. Any other mode decodes advertisements: for each result, the
 * manufacturer-specific data under id 0xce22 is wrapped in a BleAdvMsg and passed, with the
 * device, to every ScanListener in BluetoothScanManager.listeners.
 */
package app.audio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import app.device.BluetoothScanManager;
import app.device.ScanListener;
import app.common.Logger;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.BleAdvMsg;

import java.util.HashSet;
import java.util.List;

public final class BleScanCallback extends ScanCallback {
    public final int mode;
    public final Object owner;

    public BleScanCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onBatchScanResults(List list) {
        // Neither mode uses batch results; only the base class sees them.
        switch (this.mode) {
            case 0:
                super.onBatchScanResults(list);
                break;

            default:
                super.onBatchScanResults(list);
                break;
        }
    }

    @Override
    public final void onScanFailed(int errorCode) {
        switch (this.mode) {
            case 0:
                super.onScanFailed(errorCode);
                Logger.error("BluetoothManager", "onScanFailed : " + errorCode);
                break;

            default:
                super.onScanFailed(errorCode);
                LogUtil.error("BluetoothManager", "onScanFailed : " + errorCode);
                break;
        }
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        switch (this.mode) {
            case 0:
                super.onScanResult(callbackType, result);
                break;

            default:
                super.onScanResult(callbackType, result);

                ScanRecord scanRecord = result.getScanRecord();
                // Results with no scan record, or with no data for this manufacturer id, are
                // skipped without any log.
                byte[] data = scanRecord != null ? scanRecord.getManufacturerSpecificData(0xce22) : null;
                if (data != null) {
                    BleAdvMsg advMsg = new BleAdvMsg(data);
                    LogUtil.info("BluetoothManager", "scan result " + advMsg);

                    BluetoothDevice device = result.getDevice();
                    // Listeners are called on the scan callback's thread, in HashSet iteration
                    // order, which is unspecified.
                    for (ScanListener listener : (HashSet<ScanListener>) BluetoothScanManager.listeners) {
                        listener.onAdvertisementReceived(device, advMsg);
                    }
                }
                break;
        }
    }
}
