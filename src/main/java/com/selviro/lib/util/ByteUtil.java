package com.selviro.lib.util;

public class ByteUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Bytes as upper-case hex, two digits each with no separator; null gives "". */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
