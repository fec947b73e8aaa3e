/*
 * Receives Bluetooth profile proxy connect and disconnect events for a BluetoothScanManager and
 * logs them. A profileType of 0 treats the proxy as A2DP, and any other value treats it as a
 * headset proxy. This matches the two listeners the manager creates with types 0 and 1.
 */
package app.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.selviro.lib.util.LogUtil;

public final class ProfileListener implements BluetoothProfile.ServiceListener {

    public final int profileType;
    public final BluetoothScanManager manager;

    public ProfileListener(BluetoothScanManager bluetoothDeviceManager, int type) {
        this.profileType = type;
        this.manager = bluetoothDeviceManager;
    }

    @Override
    public final void onServiceConnected(final int i, final BluetoothProfile profile) {
        switch (this.profileType) {
            case 0: {
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + profile);
                // The cast throws ClassCastException if a type-0 listener is handed a proxy that
                // is not A2DP; likewise, the headset branch throws for a non-headset proxy.
                BluetoothA2dp a2dp = (BluetoothA2dp) profile;
                this.manager.getClass();
                break;
            }
            default: {
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + profile);
                BluetoothHeadset headset = (BluetoothHeadset) profile;
                this.manager.getClass();
                break;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(final int i) {
        // Disconnects are logged the same way for both types, since only the profile id is
        // available here.
        switch (this.profileType) {
            case 0: {
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
                this.manager.getClass();
                break;
            }
            default: {
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
                this.manager.getClass();
                break;
            }
        }
    }
}
