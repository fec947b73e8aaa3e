// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the events of the RCSP link, delivered on
// the main thread to every registered callback. Subclasses override the events they want; the base
// versions ignore them.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;

import java.util.List;

public abstract class BTRcspEventCallback {
    /** status: 0 disconnected, 1 connected, 2 connection failed, 3 connecting. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
    }

    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
    }

    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo musicInfo) {
    }
}
