// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): hex text of bytes, for logs.
package com.jieli.bluetooth.utils;

public final class CHexConver {
    private CHexConver() {
    }

    /** "0A FF 01" for {10, -1, 1}; "" for null or empty data. */
    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }
}
