package manager;

import app.audio.BleScanManager;

/**
 * The AI module's one Bluetooth monitor. Built on first use, which must be on a thread with a
 * Looper (FeatureAi.init runs on the main thread).
 */
public final class BluetoothMonitorHolder {
    public static final BleScanManager instance = new BleScanManager();

    private BluetoothMonitorHolder() {
    }
}
