package com.galvozo.devicemanager.cmd.deviceinfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * KEY 键值对类型的设备信息回调。
 *
 * <p>
 * 固定数据格式：
 *  <pre>{@code
 *  ┌────────┬────────┬───────────┐
 *  │ 1 BYTE │ 1 BYTE │ N1 * BYTE │ // key length value
 *  ├────────┼────────┼───────────┤
 *  │ 1 BYTE │ 1 BYTE │ N2 * BYTE │ // key length value
 *  ├────────┼────────┼───────────┤
 *  │        │ ...... │           │
 *  ├────────┼────────┼───────────┤
 *  │ 1 BYTE │ 1 BYTE │ NX * BYTE │ // key length value
 *  └────────┴────────┴───────────┘
 *  }</pre>
 * 只读取长度为 1 的值，其余的值被跳过。
 */
@Deprecated
public final class DeviceInfoKeyCallable extends DeviceInfoCallable<Map<Integer, Integer>> {

    public DeviceInfoKeyCallable(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Map<Integer, Integer> call() throws Exception {
        final byte[] payload = getPayload();

        HashMap<Integer, Integer> map = new HashMap<>();
        ByteBuffer buff = ByteBuffer.wrap(payload);

        // Fewer than three remaining bytes cannot hold a key, a length and a one-byte value, so
        // such trailing bytes are ignored.
        while (buff.remaining() >= 3) {
            final byte key = buff.get();
            final byte valueLen = buff.get();
            // Only one-byte values are stored. For any other length the position jumps past the
            // value, and the Buffer cast binds the call to Buffer.position(int).
            if (valueLen == 1) {
                final byte value = buff.get();
                // Key and value are sign-extended, so a byte of 0xFF becomes -1. A repeated key
                // keeps the last value.
                map.put((int) key, (int) value);
            } else {
                ((Buffer) buff).position(buff.position() + (valueLen & 0xFF));
            }
        }

        return map;
    }
}
