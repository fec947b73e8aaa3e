/*
 * Feeds raw bytes received by a DeviceAddressSource into its DefaultDeviceCommManager and logs
 * traffic in both directions as hex.
 */
package app.device;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.ABDevice;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;

public final class DeviceDataDelegate implements ABDevice.DataDelegate {
    public final DefaultDeviceCommManager commManager;

    public DeviceDataDelegate(DefaultDeviceCommManager commManager) {
        this.commManager = commManager;
    }

    @Override
    public void onReceiveData(byte[] data) {
        // Incoming bytes are handed to the comm manager for handling before they are logged.
        commManager.handleData(data);
        LogUtil.debug("DeviceManager", "onReceiveData " + ByteUtil.bytesToHexString(data));
    }

    @Override
    public void onWriteData(byte[] data) {
        // Outgoing bytes are only logged; nothing is sent from here.
        LogUtil.debug("DeviceManager", "onWriteData " + ByteUtil.bytesToHexString(data));
    }
}
