package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key settings: pairs of (key slot, function code). Slots 1 to 8 alternate left and right for
 * single, double, triple click and long press. A trailing odd byte is ignored.
 */
public final class KeyPayloadHandler extends PayloadHandler<Map<Integer, Integer>> {
    public KeyPayloadHandler(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Map<Integer, Integer> call() throws Exception {
        byte[] payload = getPayload();
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < payload.length; i += 2) {
            map.put(payload[i] & 0xFF, payload[i + 1] & 0xFF);
        }
        return map;
    }
}
