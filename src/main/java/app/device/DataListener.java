/*
 * Connects a device's data delegate to the comm manager: incoming bytes are passed to handleData
 * and then logged as hex, while outgoing writes are only logged.
 */
package app.device;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.ABDevice;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;

public final class DataListener implements ABDevice.DataDelegate {

    public final DefaultDeviceCommManager commManager;

    public DataListener(DefaultDeviceCommManager deviceCommManager) {
        this.commManager = deviceCommManager;
    }


    @Override
    public final void onReceiveData(byte[] data) {
        this.commManager.handleData(data);
        LogUtil.debug("DeviceManager", "onReceiveData " + ByteUtil.bytesToHexString(data));
    }

    @Override
    public final void onWriteData(byte[] data) {
        // Written bytes are not forwarded anywhere.
        LogUtil.debug("DeviceManager", "onWriteData " + ByteUtil.bytesToHexString(data));
    }


}
