// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the reply to a command sent to the
// earbuds, delivered on the main thread.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface RcspCommandCallback<T extends CommandBase> {
    void onCommandResponse(BluetoothDevice device, T response);

    void onErrCode(BluetoothDevice device, BaseError error);
}
