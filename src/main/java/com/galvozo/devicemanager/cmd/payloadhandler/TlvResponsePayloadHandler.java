package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits a payload of (type, length, value) entries into a map of type to value bytes, in the
 * order received. An entry whose length runs past the end of the payload ends the parsing.
 */
public final class TlvResponsePayloadHandler extends PayloadHandler<Map<Byte, byte[]>> {
    public TlvResponsePayloadHandler(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Map<Byte, byte[]> call() throws Exception {
        return parse(getPayload());
    }

    public static Map<Byte, byte[]> parse(byte[] payload) {
        LinkedHashMap<Byte, byte[]> map = new LinkedHashMap<>();
        int i = 0;
        while (i + 2 <= payload.length) {
            byte type = payload[i];
            int length = payload[i + 1] & 0xFF;
            if (i + 2 + length > payload.length) break;
            byte[] value = new byte[length];
            System.arraycopy(payload, i + 2, value, 0, length);
            map.put(type, value);
            i += 2 + length;
        }
        return map;
    }
}
