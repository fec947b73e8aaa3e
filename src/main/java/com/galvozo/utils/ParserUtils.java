package com.galvozo.utils;

/**
 * Small bit and byte helpers for frame parsing.
 */
public final class ParserUtils {
    private ParserUtils() {
    }

    /** Returns bit {@code index} (0 = lowest) of {@code value} as 0 or 1. */
    public static int getBitValue(byte value, int index) {
        return (value >> index) & 1;
    }

    /** Reads an unsigned little-endian integer of {@code length} bytes starting at {@code offset}. */
    public static int getUnsignedLE(byte[] data, int offset, int length) {
        int result = 0;
        for (int i = length - 1; i >= 0; i--) {
            result = (result << 8) | (data[offset + i] & 0xFF);
        }
        return result;
    }
}
