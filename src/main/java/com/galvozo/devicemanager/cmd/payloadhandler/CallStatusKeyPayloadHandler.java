/*
 * Maps each payload byte's index to that byte's signed value whenever call() runs, giving one map
 * entry per byte.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.HashMap;
import java.util.Map;

public class CallStatusKeyPayloadHandler extends PayloadHandler<Map<Integer, Integer>> {
    public CallStatusKeyPayloadHandler(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Map<Integer, Integer> call() throws Exception {
        HashMap<Integer,Integer> map = new HashMap<>();
        byte[] payload = getPayload();
        for(int i = 0; i<payload.length; i++){
            // The int cast keeps the sign, so payload {0x01, 0xFF} gives {0=1, 1=-1}, and an empty
            // payload gives an empty map.
            map.put(i, (int) payload[i]);
        }
        return map;
    }
}
