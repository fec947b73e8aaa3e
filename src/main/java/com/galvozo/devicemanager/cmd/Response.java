package com.galvozo.devicemanager.cmd;

/**
 * A merged response frame (cmdType 2): the command it answers and its whole payload.
 */
public final class Response {
    public final byte command;
    public final byte[] payload;

    public Response(byte command, byte[] payload) {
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
