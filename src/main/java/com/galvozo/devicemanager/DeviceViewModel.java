package com.galvozo.devicemanager;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

/**
 * The message being merged from its packets: command, type, packet count and the packet index
 * expected next. A merged response is sent as what 0, a notification as what 1, an error as
 * what 2 on the handler.
 */
public final class DeviceViewModel {
    public final Handler handler;
    public final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    public Integer expectedTotal;
    public byte cmd;
    public byte cmdType;
    public int seq;

    public DeviceViewModel(Handler handler) {
        this.handler = handler;
    }

    public void reset() {
        expectedTotal = null;
        cmd = 0;
        cmdType = 0;
        seq = 0;
        stream.reset();
    }
}
