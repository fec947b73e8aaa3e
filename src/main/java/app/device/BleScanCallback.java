/*
 * Handles BLE scan callbacks for a BluetoothManager. Each result with manufacturer data under id
 * 52770 is wrapped in a BleAdvMsg, logged, and handed with its device to every listener in
 * BluetoothManager's static set. Batch results only reach the superclass, and a scan failure is
 * only logged with its error code.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.BleAdvMsg;

import java.util.HashSet;
import java.util.List;

public final class BleScanCallback extends ScanCallback {
    public final BluetoothManager manager;

    public BleScanCallback(BluetoothManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onBatchScanResults(List list) {
        super.onBatchScanResults(list);
    }

    @Override
    public final void onScanFailed(int i) {
        super.onScanFailed(i);
        String message = "onScanFailed : " + i;
        LogUtil.error("BluetoothManager", message);
    }


    @Override
    public final void onScanResult(int i, ScanResult result) {
        super.onScanResult(i, result);
        // A result with no scan record, or no data for this manufacturer id, gives null and is
        // dropped before any listener hears of it.
        byte[] manBytes = result.getScanRecord() != null ? result.getScanRecord().getManufacturerSpecificData(52770) : null;
        if (manBytes == null) {
            return;
        }

        BleAdvMsg msg = new BleAdvMsg(manBytes);

        LogUtil.info("BluetoothManager", "scan result " + msg);
        BluetoothDevice device = result.getDevice();
        // The cast is needed because the shared set is declared as a raw HashSet.
        for (ScanListener listener : (HashSet<ScanListener>) BluetoothManager.listeners) {
            listener.onAdvertisementReceived(device, msg);
        }
    }
}
