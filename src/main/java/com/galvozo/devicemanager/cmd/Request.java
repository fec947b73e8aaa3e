package com.galvozo.devicemanager.cmd;

/**
 * One command sent to the earbuds. A subclass names its command byte and builds the payload;
 * DefaultDeviceCommManager frames it (header, command, type, packet info, length) and sends it.
 */
public abstract class Request {

    /** Default time a request waits for its response before the callback hears onTimeout. */
    public static final long DEFAULT_TIMEOUT_MS = 3000L;

    public final byte command;

    public Request(byte command) {
        this.command = command;
    }

    public byte getCommand() {
        return command;
    }

    public abstract byte[] getPayload();

    public long getTimeout() {
        return DEFAULT_TIMEOUT_MS;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{cmd=" + (command & 0xFF) + "}";
    }
}
