/*
 * Decodes two status bytes into left and right ConnectMode values by comparing each byte with the
 * value of each enum constant.
 */
package com.selviro.yinpage.data;

import app.device.mode.ConnectMode;

public class DeviceFindInfo {
    private ConnectMode leftState;

    private ConnectMode rightState;

    /**
     * Reads only bytes[0] and bytes[1]. A shorter array throws ArrayIndexOutOfBoundsException, and
     * a null array throws NullPointerException.
     */
    public DeviceFindInfo(byte[] bytes) {
        byte left = bytes[0];
        // Takes the first constant whose value matches. If none matches, leftState stays null, and
        // the same holds for rightState below.
        for (ConnectMode connState : ConnectMode.values()) {
            if (connState.value == left) {
                leftState = connState;
                break;
            }
        }

        byte right = bytes[1];
        for (ConnectMode connState : ConnectMode.values()) {
            if (connState.value == right) {
                rightState = connState;
                break;
            }
        }

    }

    public ConnectMode getLeftState() {
        return leftState;
    }

    public ConnectMode getRightState() {
        return rightState;
    }

    public void setLeftState(ConnectMode leftState) {
        this.leftState = leftState;
    }

    public void setRightState(ConnectMode rightState) {
        this.rightState = rightState;
    }

    @Override
    public String toString() {
        return "DeviceFindInfo{" +
                "leftState=" + leftState +
                ", rightState=" + rightState +
                '}';
    }
}
