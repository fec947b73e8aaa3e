/*
 * Builds the one-byte media action payload under command 0x24. The four static factories each fix
 * one of the action constants. The constructor sends whatever byte it is given.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Media key sent to the earbuds: command 0x24, one byte with the action. */
public final class MusicControlRequest extends Request {
    public static final byte PLAY = 0x01;
    public static final byte PAUSE = 0x02;
    public static final byte PREVIOUS = 0x03;
    public static final byte NEXT = 0x04;

    public final byte action;

    /**
     * The byte is sent as given and is not checked against PLAY, PAUSE, PREVIOUS or NEXT.
     */
    public MusicControlRequest(byte action) {
        super((byte) 0x24);
        this.action = action;
    }

    public static MusicControlRequest MusicControlPlayRequest() {
        return new MusicControlRequest(PLAY);
    }

    public static MusicControlRequest MusicControlPauseRequest() {
        return new MusicControlRequest(PAUSE);
    }

    public static MusicControlRequest MusicControlPreviousRequest() {
        return new MusicControlRequest(PREVIOUS);
    }

    public static MusicControlRequest MusicControlNextRequest() {
        return new MusicControlRequest(NEXT);
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{action};
    }
}
