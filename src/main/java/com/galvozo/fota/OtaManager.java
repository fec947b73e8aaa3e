package com.galvozo.fota;

import android.util.Log;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.fota.cmd.request.OtaDataRequest;
import com.galvozo.fota.cmd.request.OtaEndRequest;
import com.galvozo.fota.cmd.request.OtaInfoRequest;

import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Firmware update of SPP earbuds over the galvozo command channel.
 * <p>
 * prepareToUpdate asks the earbuds whether they take the image (OtaInfoRequest, answered as a
 * Boolean by OtaInfoResponseCallable) and reports it to onOtaAllowUpdate. startOTA sends the image
 * in blocks of the packet size (OtaDataRequest), one at a time, each after the previous one is
 * acknowledged; a block that times out is sent again up to MAX_RETRIES times, and the retry
 * callback hears each retry. After the last block OtaEndRequest carries the size and CRC-32, and a
 * positive answer finishes the update. While the transfer runs the earbuds can push their OTA
 * state (notification 0xA3): pause, continue or an error code.
 */
public final class OtaManager implements DeviceCommManager.NotificationCallback {
    private static final String TAG = "OtaManager";

    public static final int STATE_READY = 0;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_CONTINUE = 2;
    public static final int STATE_DONE = 3;
    /** States from this value up are error codes of the earbuds. */
    public static final int STATE_ERROR = 0x80;

    public static final int ERROR_REFUSED = 1;
    public static final int ERROR_TIMEOUT = 2;
    public static final int ERROR_VERIFY = 3;
    public static final int ERROR_NO_DATA = 4;

    public static final int MAX_RETRIES = 3;
    /** Room for the block offset in each data request. */
    private static final int OFFSET_LENGTH = 4;

    public interface RequestDelegate {
        void sendRequest(Request request);

        void sendRequest(Request request, DeviceCommManager.RequestCallback callback);
    }

    public interface EventListener {
        void onOtaAllowUpdate(boolean allow);

        void onOtaStart();

        void onOtaProgress(int progress);

        void onOtaPause();

        void onOtaContinue();

        void onOtaFinish();

        void onOtaError(int errorCode);
    }

    public interface RetryCallback {
        void beforeRetryCallback();
    }

    private final RequestDelegate requestDelegate;
    private final EventListener eventListener;
    private RetryCallback retryCallback;
    private byte[] otaData;
    private int packetSize = 128;
    private int offset;
    private int retries;
    private boolean running;
    private boolean paused;

    public OtaManager(RequestDelegate requestDelegate, EventListener eventListener) {
        this.requestDelegate = requestDelegate;
        this.eventListener = eventListener;
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void setOtaData(byte[] data) {
        this.otaData = data;
    }

    /** Block size: the link's payload size less the offset field. */
    public void setPacketSize(int maxPayloadSize) {
        this.packetSize = Math.max(1, maxPayloadSize - OFFSET_LENGTH);
    }

    public void prepareToUpdate() {
        if (otaData == null || otaData.length == 0) {
            eventListener.onOtaError(ERROR_NO_DATA);
            return;
        }
        requestDelegate.sendRequest(new OtaInfoRequest(otaData.length), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                eventListener.onOtaAllowUpdate(Boolean.TRUE.equals(result));
            }

            @Override
            public void onTimeout(Request request) {
                eventListener.onOtaError(ERROR_TIMEOUT);
            }
        });
    }

    public void startOTA() {
        if (otaData == null || otaData.length == 0) {
            eventListener.onOtaError(ERROR_NO_DATA);
            return;
        }
        offset = 0;
        retries = 0;
        running = true;
        paused = false;
        eventListener.onOtaStart();
        sendNextBlock();
    }

    /** Stops a running transfer; nothing more is sent or reported. */
    public void reset() {
        running = false;
        paused = false;
        offset = 0;
        retries = 0;
    }

    private void sendNextBlock() {
        if (!running || paused) return;
        if (offset >= otaData.length) {
            sendEnd();
            return;
        }
        final int blockOffset = offset;
        final byte[] block = Arrays.copyOfRange(otaData, blockOffset, Math.min(otaData.length, blockOffset + packetSize));
        requestDelegate.sendRequest(new OtaDataRequest(blockOffset, block), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                if (!running || blockOffset != offset) return;
                if (!Boolean.TRUE.equals(result)) {
                    fail(ERROR_VERIFY);
                    return;
                }
                retries = 0;
                offset = blockOffset + block.length;
                eventListener.onOtaProgress((int) (offset * 100L / otaData.length));
                sendNextBlock();
            }

            @Override
            public void onTimeout(Request request) {
                if (!running || blockOffset != offset) return;
                retry();
            }
        });
    }

    private void retry() {
        if (retries >= MAX_RETRIES) {
            fail(ERROR_TIMEOUT);
            return;
        }
        retries++;
        if (retryCallback != null) {
            retryCallback.beforeRetryCallback();
        }
        Log.w(TAG, "Retry " + retries + " at offset " + offset);
        sendNextBlock();
    }

    private void sendEnd() {
        CRC32 crc32 = new CRC32();
        crc32.update(otaData);
        requestDelegate.sendRequest(new OtaEndRequest(otaData.length, (int) crc32.getValue()), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                if (!running) return;
                running = false;
                if (Boolean.TRUE.equals(result)) {
                    eventListener.onOtaFinish();
                } else {
                    eventListener.onOtaError(ERROR_VERIFY);
                }
            }

            @Override
            public void onTimeout(Request request) {
                if (!running) return;
                fail(ERROR_TIMEOUT);
            }
        });
    }

    private void fail(int errorCode) {
        running = false;
        eventListener.onOtaError(errorCode);
    }

    /** OTA state pushed by the earbuds (OtaStateNotificationCallable). */
    @Override
    public void onReceiveNotification(Object value) {
        if (!(value instanceof Integer)) return;
        int state = (Integer) value;
        if (state >= STATE_ERROR) {
            if (running) fail(state);
            return;
        }
        switch (state) {
            case STATE_PAUSE:
                if (running && !paused) {
                    paused = true;
                    eventListener.onOtaPause();
                }
                break;
            case STATE_CONTINUE:
                if (running && paused) {
                    paused = false;
                    eventListener.onOtaContinue();
                    sendNextBlock();
                }
                break;
            default:
                break;
        }
    }
}
