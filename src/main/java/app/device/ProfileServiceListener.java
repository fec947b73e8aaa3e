/*
 * Logs Bluetooth profile proxy connections and disconnections for a BluetoothManager, with one
 * instance per profile type. On connect, the proxy is cast to the class that matches the type, so
 * a proxy of any other class throws ClassCastException. The cast result is not kept. Both branches
 * of each switch log the same text, so the log lines do not show which type the event came from.
 */
package app.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.selviro.lib.util.LogUtil;

/**
 * Profile type 0 listens for the A2DP profile, any other value for the headset profile.
 */
public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    /**
     * Selects the switch branch in both callbacks; BluetoothManager creates one instance with 0
     * and one with 1.
     */
    public final int profileType;
    public final BluetoothManager manager;

    public ProfileServiceListener(BluetoothManager manager, int profileType) {
        this.profileType = profileType;
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        switch(this.profileType) {
            case 0:
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                BluetoothA2dp a2dp = (BluetoothA2dp) bluetoothProfile;
                return;
            default:
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                BluetoothHeadset headset = (BluetoothHeadset) bluetoothProfile;
        }
    }

    @Override
    public final void onServiceDisconnected(int i) {
        switch(this.profileType) {
            case 0:
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
                return;
            default:
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
        }
    }
}
