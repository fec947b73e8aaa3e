/*
 * Asks the default Bluetooth adapter whether either audio profile is in the connected state; a
 * missing or switched-off adapter answers false.
 */
package connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/** Whether Bluetooth earbuds are connected (A2DP or headset profile). */
public final class ConnectionUtils {
    private ConnectionUtils() {
    }

    public static boolean isConnected(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        try {
            // The headset profile is queried only when A2DP is not connected.
            return adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                    || adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            // The state query throws when the app lacks the Bluetooth permission it needs, and
            // that case is answered as not connected.
            return false;
        }
    }
}
