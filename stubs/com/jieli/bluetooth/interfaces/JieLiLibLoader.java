// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): loads a native library the SDK needs.
package com.jieli.bluetooth.interfaces;

public interface JieLiLibLoader {
    void loadLibrary(String libName);
}
