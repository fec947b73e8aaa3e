package com.galvozo.devicemanager.cmd;

/**
 * A merged notification frame (cmdType 3) pushed by the earbuds without a request.
 */
public final class Notification {
    public final byte command;
    public final byte[] payload;

    public Notification(byte command, byte[] payload) {
        this.command = command;
        this.payload = payload;
    }

    public byte getCommand() {
        return command;
    }

    public byte[] getPayload() {
        return payload;
    }
}
