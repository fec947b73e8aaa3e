package com.galvozo.devicemanager.cmd.deviceinfo;

/**
 * 布尔类型的设备信息回调。
 * <p>
 * 固定数据格式：
 *  <pre>{@code
 *  ┌────────┐
 *  │ 1 BYTE │
 *  └────────┘
 *  }</pre>
 *  {@code 1 BYTE == 0x00} 对应 {@code false}。<br>
 *  {@code 1 BYTE == 0x01} 对应 {@code true}。
 */
@Deprecated
public final class DeviceInfoBooleanCallable extends DeviceInfoCallable<Boolean> {

    public DeviceInfoBooleanCallable(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Boolean call() throws Exception {
        final byte[] payload = getPayload();
        // Any payload that is not exactly one byte yields null rather than a guessed value.
        if (payload.length != 1) return null;

        switch (payload[0]) {
            case 0x00:
                return Boolean.FALSE;
            case 0x01:
                return Boolean.TRUE;
            // Bytes other than 0x00 and 0x01 also yield null, so callers must handle three
            // outcomes.
            default:
                return null;
        }
    }
}
